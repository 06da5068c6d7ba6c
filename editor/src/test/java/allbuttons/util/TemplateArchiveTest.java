/*
 * Tests FileUtil's archive handling: telling licence states apart, extracting a single entry, and
 * extracting all entries with a refusal when a path would leave the target folder. It also tests
 * AllButtonsClassLoader defining a class from a zip entry stream. Archives are built in the temp
 * folder by zip, which is public so that other tests build template archives the same way.
 */
package allbuttons.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class TemplateArchiveTest {

	@TempDir
	File dir;

	@Test
	void checkLicenseTellsMissingLicensedUnlicensedAndListFiles() throws IOException {
		// The codes: 0 for a missing file, 1 for an archive with a licence entry, 2 for an archive
		// without one, and 3 for a plain text list.
		assertEquals(0, FileUtil.checkLicense(new File(dir, "missing.zip")));
		// The licence name is found in any case, anywhere in an entry's path.
		assertEquals(1, FileUtil.checkLicense(zip(new File(dir, "a.zip"), "t/a.txt", "a", "t/license/001_LICENSE.lic", "k")));
		assertEquals(2, FileUtil.checkLicense(zip(new File(dir, "b.zip"), "t/a.txt", "a")));
		File list = new File(dir, "list.txt");
		Files.writeString(list.toPath(), "t\nkey\n");
		assertEquals(3, FileUtil.checkLicense(list));
	}

	@Test
	void extractFirstEntryGivesOnlyTheSingleFileOfAnArchive() throws IOException {
		File out = new File(dir, "out");
		File first = FileUtil.extractFirstEntry(zip(new File(dir, "one.zip"), "list.txt", "t\nkey\n"), out);
		assertEquals(new File(out, "list.txt"), first);
		assertEquals("t\nkey\n", Files.readString(first.toPath()));
		// Null when the archive has more than one entry, or when its first entry is a folder.
		assertNull(FileUtil.extractFirstEntry(zip(new File(dir, "two.zip"), "a.txt", "a", "b.txt", "b"), out));
		assertNull(FileUtil.extractFirstEntry(zip(new File(dir, "dir.zip"), "t/", null, "t/a.txt", "a"), out));
	}

	@Test
	void extractAllEntriesWritesNothingWhenAnEntryWouldLandOutside() throws IOException {
		File root = new File(dir, "root");
		// "../b.txt" resolves to the temp folder itself, outside root; the call must throw and
		// write neither that file nor the earlier valid entry.
		File archive = zip(new File(dir, "bad.zip"), "templates/t/a.txt", "a", "../b.txt", "b");
		assertThrows(IOException.class, () -> FileUtil.extractAllEntries(archive, root));
		assertFalse(new File(root, "templates").exists());
		assertFalse(new File(dir, "b.txt").exists());

		// A file listed without its folder entry gets the folder.
		FileUtil.extractAllEntries(zip(new File(dir, "good.zip"), "templates/t/a.txt", "a"), root);
		assertArrayEquals("a".getBytes(), Files.readAllBytes(new File(root, "templates/t/a.txt").toPath()));
	}

	@Test
	void aClassIsDefinedWholeFromAnArchiveEntryThatReportsLittleAvailable() throws IOException {
		// The applet.classes system property gives the folder of the compiled applet classes.
		byte[] button = Files.readAllBytes(new File(System.getProperty("applet.classes"), "Button.class").toPath());
		try (ZipInputStream entry = new ZipInputStream(new FileInputStream(zip(new File(dir, "c.zip"), "Button.class", button)))) {
			// Positions the stream at the entry's data. ZipInputStream.available reports 1 while
			// data remains rather than a byte count, so the class comes out whole only if the
			// loader reads to the end.
			entry.getNextEntry();
			assertEquals("Button", new AllButtonsClassLoader().defineClassFromStream(entry, "Button").getName());
		}
	}

	/**
	 * Writes a zip archive of name/content pairs (String or bytes); a name ending in "/" with a null
	 * content is a folder entry.
	 */
	public static File zip(File file, Object... entries) throws IOException {
		// Takes the arguments in name/content pairs: index i is the name and i + 1 is its content.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			for (int i = 0; i < entries.length; i += 2) {
				out.putNextEntry(new ZipEntry((String) entries[i]));
				Object content = entries[i + 1];
				if (content != null) {
					// A String is written as UTF-8 bytes, any other content is cast to a byte
					// array, and null writes an empty entry.
					out.write(content instanceof String ? ((String) content).getBytes(StandardCharsets.UTF_8) : (byte[]) content);
				}
				out.closeEntry();
			}
		}
		return file;
	}
}
