package com.seltefen.recorderlib;

/**
 * Only named as a field type by the app; recording itself lives in RecordButton.
 */
public class RecorderUtils {
}
