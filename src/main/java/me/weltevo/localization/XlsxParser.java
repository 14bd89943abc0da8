package me.weltevo.localization;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class XlsxParser {
	
	List<Row> rows;
	
	public XlsxParser(File file, int sheet) {
		try {
			rows = getRows(file, sheet);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	private List<Row> getRows(File file, int sheetIndex) throws IOException {
		List<Row> list = new ArrayList<Row>();
		FileInputStream inputStream = new FileInputStream(file);
		// Legacy .xls files need HSSF, everything else is read as .xlsx
		Workbook wb = file.getAbsolutePath().endsWith("xls") ? new HSSFWorkbook(inputStream) : new XSSFWorkbook(inputStream);
		Sheet sheet = wb.getSheetAt(sheetIndex);
		// getLastRowNum is the last row's zero-based index, hence <=. Undefined rows come back
		// null, so list positions stay equal to sheet row numbers.
		for (int i = 0; i <= sheet.getLastRowNum(); i++) {
			Row row = sheet.getRow(i);
			list.add(row);
		}
		return list;
	}
	
	// Returns the cells of the first (header) row
	public String[] getLine() {
		Row row = rows.get(0);
		String[] str = new String[row.getLastCellNum()];
		for (int i = row.getFirstCellNum(); i < row.getLastCellNum(); i++) {
			Cell cell = row.getCell(i);
			str[i] = cell == null ? "" : cell.toString();
		}
		return str;
	}
	
	// Returns the cells of every row after the header row
	public String[][] getAllValues() {
		// Row 0 is the header, so a sheet with only a header gives an empty array.
		String[][] result = new String[rows.size() - 1][];
		for (int i = 1; i < rows.size(); i++) {
			Row row = rows.get(i);
			// A missing or cell-less row is given as an empty row
			int length = row == null ? 0 : Math.max(row.getLastCellNum(), 0);
			// getLastCellNum is one past the last cell and -1 for a row without cells; a last cell
			// in column D gives length 4.
			result[i - 1] = new String[length];
			for (int j = 0; j < length; j++) {
				Cell cell = row.getCell(j);
				result[i - 1][j] = cell == null ? "" : cell.toString();
			}
		}
		return result;
	}

}
