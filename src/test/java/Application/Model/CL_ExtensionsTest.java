/*
 * Runs every CL_Extensions call on a freshly written file and checks the stored records as
 * "ID:name" strings.
 */
package Application.Model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Bean.CL_BeanExtension;

import Util.CL_Path;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class CL_ExtensionsTest
{
	private static CL_BeanExtension extension(int _intID, String _strName)
	{
		CL_BeanExtension be = new CL_BeanExtension();
		be.setID(_intID);
		be.setName(_strName);
		return be;
	}
	
	/**
	 * Formats each record as "ID:name", in the order selectAll returns them.
	 */
	private static List<String> all()
	{
		return CL_Extensions.selectAll().stream().map(be -> be.getID() + ":" + be.getName()).collect(Collectors.toList());
	}
	
	@Test
	void callsWorkOnAFreshFile() throws Exception
	{
		// An empty root element makes the first new ID 1.
		Files.writeString(Path.of(CL_Path.getDefault() + "XML/EXTENSIONS.XML"), "<EXTENSIONS/>\n");
		// The ID passed is 0; the stored IDs become 1 and 2.
		CL_Extensions.addRecord(extension(0, "txt"));
		CL_Extensions.addRecord(extension(0, "log"));
		assertEquals(List.of("1:txt", "2:log"), all());
		
		assertEquals(2, CL_Extensions.get("log").getID());
		assertTrue(CL_Extensions.exists("txt"));
		// Names match case-sensitively.
		assertFalse(CL_Extensions.exists("TXT"));
		
		// The update finds its record by ID 1.
		CL_Extensions.updateRecord(extension(1, "csv"));
		assertEquals(List.of("1:csv", "2:log"), all());
		
		// The delete also goes by ID; the empty name is not used to match.
		CL_Extensions.deleteRecord(extension(1, ""));
		// The new ID is 3, one above the highest left, not the freed 1.
		CL_Extensions.addRecord(extension(0, "xml"));
		assertEquals(List.of("2:log", "3:xml"), all());
	}
}
