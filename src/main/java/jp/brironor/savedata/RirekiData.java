package jp.brironor.savedata;

/**
 * One entry of the history: which enemy came, when, and how many chicks it ate.
 */
public class RirekiData
{
	public int _id = 0;
	public long _dateTime = 0;
	public long _eatCnt = 0;
}
