/*
 * Declares no members; DaggerWorkerFactory takes one as a constructor argument.
 */
package com.selnorel.app.notification

interface NotificationFactory
