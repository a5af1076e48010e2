/*
 * Declares no members; DaggerWorkerFactory takes one as a constructor argument.
 */
package com.selnorel.app.statistics.api

interface OfflinePixelSender
