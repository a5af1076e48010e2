/*
 * Declares no members; DaggerWorkerFactory takes one as a constructor argument.
 */
package com.selnorel.app.global.view

interface ClearDataAction
