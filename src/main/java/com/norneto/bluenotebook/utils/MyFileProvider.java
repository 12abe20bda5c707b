/*
 * Empty subclass of androidx FileProvider; all its behaviour is inherited.
 */
package com.norneto.bluenotebook.utils;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
