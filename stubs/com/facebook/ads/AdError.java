/* Stand-in for Meta Audience Network (an ad service no registry here serves). */
package com.facebook.ads;

/**
 * Carries nothing here; the SDK's AdError gives getErrorCode() and getErrorMessage().
 */
public class AdError {
}
