/*
 * Wraps java.util.zip for archives that hold one file. zipFile stores a file under its own name as
 * the only entry. unZip writes the first entry to the path it is given. Both stream the bytes
 * through copy with an 8 KB buffer and close their streams in finally blocks.
 */
package com.dalbevan.riding.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Packs one file into a zip and unpacks it again.
 */
public class ZipFileUtils {

	/**
	 * Writes source as the only entry of the zip file out.
	 */
	public static void zipFile(File out, File source) throws IOException {
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out));
		InputStream in = new FileInputStream(source);
		try {
			// Only the file's name is stored, with no directory part.
			zos.putNextEntry(new ZipEntry(source.getName()));
			copy(in, zos);
			zos.closeEntry();
		} finally {
			in.close();
			zos.close();
		}
	}

	/**
	 * Writes the first entry of the zip at zipPath to outDir/outName.
	 */
	public static void unZip(String zipPath, String outDir, String outName) throws IOException {
		ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath));
		try {
			// getNextEntry also moves the stream to that entry's data, so copy reads just the
			// first entry and any later entries are ignored.
			if (zis.getNextEntry() == null) {
				throw new IOException("empty zip " + zipPath);
			}
			// An existing file of that name is overwritten.
			OutputStream out = new FileOutputStream(new File(outDir, outName));
			try {
				copy(zis, out);
			} finally {
				out.close();
			}
		} finally {
			zis.close();
		}
	}

	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		// read returns -1 at the end of the entry or stream, and with this non-empty buffer it
		// never returns 0 before then, so the loop stops only at the end.
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
	}
}
