/*
 * A class with no members, built by FileModule.providesFileDeleter for injection.
 */
package com.selnorel.app.global.file

class FileDeleter
