/*
 * Turns the widget-instructions screen's button presses into ShowHome or Close commands, published
 * through a SingleLiveEvent for the view to act on.
 */
package com.selnorel.app.widget.ui

import androidx.lifecycle.ViewModel

import com.selnorel.app.global.SingleLiveEvent

class AddWidgetInstructionsViewModel : ViewModel() {

    sealed class Command {
        object ShowHome : Command()
        object Close : Command()
    }

    val command: SingleLiveEvent<Command> = SingleLiveEvent()

    fun onShowHomePressed() {
        command.value = Command.ShowHome
    }

    fun onClosePressed() {
        command.value = Command.Close
    }
}
