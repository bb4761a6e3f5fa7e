package lib.system.script;

/**
 * One row of a CSV file.
 */
public class ScriptData
{
	private final String[] _cells;
	
	ScriptData(String[] cells)
	{
		_cells = cells;
	}
	
	public String getString(int col)
	{
		return _cells[col].trim();
	}
	
	public int getInt(int col)
	{
		return Integer.parseInt(getString(col));
	}
}
