/*
 * Provides a per-installation identifier: a random UUID written on first request to a file named
 * INSTALLATION in the app's files directory and read back afterwards. The value is cached in a
 * static field, and the synchronized getter stops concurrent first calls from each creating the
 * file. The id lasts as long as that file, so clearing app data yields a new one.
 */
package com.quanozo.menglib.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

import com.quanozo.menglib.app.MengApplication;

public class InstallationId {
    private static String installationId = null;

    public synchronized static String getInstallationId() {
        if (installationId == null) {
            File installation = new File(MengApplication.getInstance()
                    .getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists())
                    writeInstallationFile(installation);
                installationId = readInstallationFile(installation);
            } catch (Exception e) {
                // Any I/O failure is rethrown unchecked, so callers get a RuntimeException rather
                // than a null or empty id.
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    private static String readInstallationFile(File installation)
            throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // Reads the whole file, which for a file from writeInstallationFile is the 36-character
        // UUID text.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeInstallationFile(File installation)
            throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        // getBytes here and new String on read both use the platform default charset. UUID text is
        // only hex digits and hyphens, so it reads back unchanged.
        out.write(id.getBytes());
        out.close();
    }
}
