/*
 * Opens a file as a buffered character reader. The one-argument constructor uses the default
 * charset; the two-argument one takes a named charset and an 8 KB buffer. If the file is missing
 * or opening fails, the reader stays null. hazir tells whether reading is possible, and getReader
 * may return null. close shuts whichever of the three layers were created.
 */
package com.fenteza.risaleinur.yardimcilar;

import com.fenteza.risaleinur.diger.LogGoster;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * please don't forget to close MyBufferedReader
 * for ex.
 * MyBufferedReader myBufferedReader = new MyBufferedReader(path);
 * BufferedReader bufferedReader = myBufferedReader.getReader();
 * ... read lines in while loop
 * myBufferedReader.close();
 */
public class MyBufferedReader {
    private InputStreamReader inputStreamReader;
    private BufferedReader bufferedReader;
    private FileInputStream fileInputStream;

    public MyBufferedReader(String path) {
        LogGoster.d("MyBufferedReader path: " + path);
        File file = new File(path);
        // A missing file is only logged, so every field stays null and hazir returns false.
        if (file.exists()) {
            try {
                fileInputStream = new FileInputStream(file);
                inputStreamReader = new InputStreamReader(fileInputStream);
                bufferedReader = new BufferedReader(inputStreamReader);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            LogGoster.e("MBR", "file does not exist: " + path);
        }
    }

    public MyBufferedReader(String path, String charsetName) {
        File file = new File(path);
        if (file.exists()) {
            try {
                fileInputStream = new FileInputStream(file);
                // An unknown charset name throws here and is caught below. bufferedReader then
                // stays null.
                inputStreamReader = new InputStreamReader(fileInputStream, charsetName);
                bufferedReader = new BufferedReader(inputStreamReader, 8192); // size: 8KB
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public boolean hazir() {
        // Check this before getReader, since both failure paths leave the reader null.
        return bufferedReader != null;
    }

    public BufferedReader getReader() {
        return bufferedReader;
    }

    public void close() {
        try {
            // If any close throws, the closes after it are skipped and the exception is only
            // printed.
            if (bufferedReader != null) {
                bufferedReader.close();
            }
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }
}
