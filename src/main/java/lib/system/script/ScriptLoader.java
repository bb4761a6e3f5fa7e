/*
 * Reads an assets file line by line through the static context and wraps the comma-split cells of
 * each non-blank line in a ScriptData, served by index. A failed read becomes a RuntimeException.
 */
package lib.system.script;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import lib.system.entry.UtilWithConext;

/**
 * A CSV file from assets, UTF-8 and comma-separated, a row a line. The header row counts as row 0.
 */
public class ScriptLoader
{
	private final ArrayList<ScriptData> _rows = new ArrayList<ScriptData>();
	
	public ScriptLoader(String file)
	{
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					UtilWithConext.staticContext().getAssets().open(file), "UTF-8"));
			for (String line = reader.readLine(); line != null; line = reader.readLine())
			{
				// Blank lines are skipped and take no index. The -1 limit keeps trailing empty
				// cells, so a row ending in commas keeps its column count.
				if (!line.trim().isEmpty())
					_rows.add(new ScriptData(line.split(",", -1)));
			}
			reader.close();
		}
		catch (IOException e)
		{
			throw new RuntimeException("script " + file, e);
		}
	}
	
	public int getScriptCnt()
	{
		return _rows.size();
	}
	
	public ScriptData getData(int row)
	{
		return _rows.get(row);
	}
}
