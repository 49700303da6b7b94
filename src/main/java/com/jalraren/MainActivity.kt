package com.jalraren

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.ui.agent.ChatUiContent

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // Assumes the application class is JalraRenApp; any other Application type throws
        // ClassCastException here.
        val container = (applicationContext as JalraRenApp).container
        setContent {
            // Every screen shares the one app-wide container rather than building its own.
            ChatUiContent(container = container)
        }
    }
}
