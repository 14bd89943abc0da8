/*
 * Tests XlsxParser by saving small workbooks to temporary files via write, opening one sheet by
 * index, and checking the header from getLine, then the remaining rows from getAllValues.
 */
package me.weltevo.localization;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XlsxParserTest {
	
	/**
	 * Gives each test a fresh folder that JUnit deletes afterwards, so the fixed file names never
	 * collide.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	// Writes the values to a new last sheet of the workbook, leaving out the cells that are null
	private File write(Workbook wb, String name, String[][] values) throws IOException {
		Sheet sheet = wb.createSheet();
		for (int i = 0; i < values.length; i++) {
			Row row = sheet.createRow(i);
			for (int j = 0; j < values[i].length; j++) {
				if (values[i][j] != null) {
					row.createCell(j).setCellValue(values[i][j]);
				}
			}
		}
		File file = folder.newFile(name);
		try (OutputStream out = new FileOutputStream(file)) {
			wb.write(out);
		}
		return file;
	}
	
	@Test
	public void readsHeaderAndRowsOfXlsx() throws IOException {
		// The null leaves the en cell of the data row unwritten, and the parser is expected to
		// report it as an empty string.
		File file = write(new XSSFWorkbook(), "texts.xlsx", new String[][] {{"key", "en", "de"}, {"hello", null, "Hallo"}});
		XlsxParser parser = new XlsxParser(file, 0);
		assertArrayEquals(new String[] {"key", "en", "de"}, parser.getLine());
		assertArrayEquals(new String[][] {{"hello", "", "Hallo"}}, parser.getAllValues());
	}
	
	@Test
	public void readsChosenSheetOfXls() throws IOException {
		Workbook wb = new HSSFWorkbook();
		// Putting a decoy in sheet 0 makes write add sheet 1, so index 1 checks that the parser
		// reads the chosen sheet, not the first.
		wb.createSheet().createRow(0).createCell(0).setCellValue("other");
		XlsxParser parser = new XlsxParser(write(wb, "texts.xls", new String[][] {{"key", "fr"}, {"bye", "salut"}}), 1);
		assertArrayEquals(new String[] {"key", "fr"}, parser.getLine());
		assertArrayEquals(new String[][] {{"bye", "salut"}}, parser.getAllValues());
	}
}
