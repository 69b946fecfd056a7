/*
 * Reads a whole text file in a given charset, and writes a string to a file as UTF-8.
 */
package com.garvarel.library.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileUtils {

    /**
     * 读出整个文件，文件不存在时返回null
     */
    public static StringBuffer readFile(String filePath, String charsetName) throws IOException {
        File file = new File(filePath);
        // A missing path or a directory returns null; an existing empty file returns an empty
        // buffer.
        if (!file.isFile()) {
            return null;
        }
        StringBuffer content = new StringBuffer();
        // An unknown charset or a read error propagates as IOException; try-with-resources closes
        // the reader in either case.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charsetName))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with \r\n and the last line gets none, so a file holding a,
                // newline, b, newline reads back as a\r\nb, whatever line endings the file used.
                if (content.length() > 0) {
                    content.append("\r\n");
                }
                content.append(line);
            }
        }
        return content;
    }

    public static boolean writeFile(String filePath, String content) {
        // Creates or overwrites the file, always in UTF-8 regardless of the charset used for
        // reading; a failure is logged through XLog and returned as false.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(filePath), "UTF-8")) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            XLog.e("writeFile:" + e.toString());
            return false;
        }
    }
}
