/*
 * An activity that adds no behaviour of its own to AppCompatActivity.
 */
package com.syvalor.news.activity

import androidx.appcompat.app.AppCompatActivity

class LoginActivity : AppCompatActivity()
