package app.nativelib;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class NativeLibraryLocator implements NativeLibraryFinder
{
    /**
     * Matches are checked in APK order and, within an APK, in the order of abis, so the ABIs
     * should be passed most-preferred first; returns null when no APK holds the file. The matching
     * ZipFile is left open for reading the entry.
     */
    public static ApkLibraryEntry findLibraryEntry(Context context,
                                                   String[] abis,
                                                   String libraryFileName,
                                                   Logger2 logger)
    {
        String[] apkPaths = getApkPaths(context);
        ZipFile zipFile = null;
        int apkCount = apkPaths.length;

        int apkIndex = 0;
        int tries;
        while (apkIndex < apkCount)
        {
            String apkPath = apkPaths[apkIndex];
            tries = 0;

            // Try up to five times to open the APK
            while (tries++ < 5)
            {
                try
                {
                    // Mode 1 is ZipFile.OPEN_READ; each IOException counts as one failed try, and
                    // after five failures this APK is skipped.
                    zipFile = new ZipFile(new File(apkPath), 1);
                    break;
                } catch (IOException ignored)
                {
                }
            }


            if (zipFile == null)
            {
                apkIndex++;
            } else
            {
                tries = 0;

                int abiCount;
                while (tries++ < 5)
                {
                    abiCount = abis.length;

                    for (int abiIndex = 0; abiIndex < abiCount; abiIndex++)
                    {
                        String entryName = abis[abiIndex];
                        // For example, abi arm64-v8a and file libfoo.so give
                        // lib/arm64-v8a/libfoo.so where the separator is '/'.
                        entryName = "lib"
                                + File.separatorChar
                                + entryName
                                + File.separatorChar
                                + libraryFileName;

                        logger.d("Looking for %s in APK %s...",
                                new Object[]{entryName, apkPath});

                        ZipEntry entry = zipFile.getEntry(entryName);
                        if (entry != null)
                            return new ApkLibraryEntry(zipFile, entry);
                    }
                }
                // Reached only when no ABI matched, so the APK is closed before moving on.
                closeQuietly(zipFile);

                apkIndex++;
            }
        }
        return null;
    }

    public static String[] listAbis(Context context,
                                    String libraryFileName)
    {
        // The group captures exactly one path segment between lib and the file name, so
        // lib/x86/libfoo.so yields x86, while deeper nesting does not match.
        Pattern pattern = Pattern.compile("lib"
                + File.separatorChar
                + "([^\\" + File.separatorChar + "]*)"
                + File.separatorChar
                + libraryFileName);

        // A set, so an ABI found in several APKs is listed once; the order of the result is not
        // defined.
        HashSet abis = new HashSet();

        String[] apkPaths = getApkPaths(context);
        int apkCount = apkPaths.length;

        for (int apkIndex = 0; apkIndex < apkCount; apkIndex++)
        {
            String apkPath = apkPaths[apkIndex];

            ZipFile zipFile;
            try
            {
                zipFile = new ZipFile(new File(apkPath), 1);
            } catch (IOException ignored)
            {
                continue;
            }

            Enumeration entries = zipFile.entries();
            while (entries.hasMoreElements())
            {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String name = entry.getName();
                Matcher matcher = pattern.matcher(name);
                if (matcher.matches())
                    abis.add(matcher.group(1));
            }
        }
        return (String[]) abis.toArray(new String[abis.size()]);
    }

    public static String[] getApkPaths(Context context)
    {
        ApplicationInfo applicationinfo = context.getApplicationInfo();

        // Without splits only the base APK is returned; otherwise the base path comes first,
        // followed by the splits in their given order, so two splits give a three-element array.
        final var splitSourceDirs = applicationinfo.splitSourceDirs;
        if (splitSourceDirs == null || splitSourceDirs.length == 0)
        {
            return new String[]{
                    applicationinfo.sourceDir
            };
        }

        final var mainSourceDir = applicationinfo.sourceDir;
        final var paths = new String[splitSourceDirs.length + 1];
        paths[0] = mainSourceDir;
        System.arraycopy(splitSourceDirs, 0, paths, 1, splitSourceDirs.length);
        return paths;
    }

    public static void closeQuietly(Closeable closeable)
    {
        if (closeable != null)
        {
            try
            {
                closeable.close();
            } catch (IOException ignored)
            {
            }
        }
    }

    public static final class ApkLibraryEntry
    {
        public ZipFile zipFile;
        public ZipEntry entry;

        public ApkLibraryEntry(ZipFile zipFile,
                               ZipEntry entry)
        {
            this.zipFile = zipFile;
            this.entry = entry;
        }
    }
}
