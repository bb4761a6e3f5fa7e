package lib.system.Texture;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import lib.system.entry.Util;

/**
 * A drawing layer. What is created on it, and on its child layers, is drawn in one order by
 * zorder, the larger behind. Removing a layer removes all that is on it.
 */
public class RenderHelper extends Util
{
	/**
	 * What a layer draws: a sprite or a text.
	 */
	public interface Item
	{
		int zorder();
		void draw(Canvas canvas);
	}
	
	private RenderHelper _parent = null;
	private final ArrayList<Item> _items = new ArrayList<Item>();
	private final ArrayList<RenderHelper> _children = new ArrayList<RenderHelper>();
	
	public void addChild(RenderHelper child)
	{
		child._parent = this;
		_children.add(child);
	}
	
	public void addItem(Item item)
	{
		_items.add(item);
	}
	
	public void removeItem(Item item)
	{
		_items.remove(item);
	}
	
	@Override public void destroy()
	{
		if (_parent != null)
			_parent._children.remove(this);
		_parent = null;
		_items.clear();
		_children.clear();
	}
	
	private void collect(ArrayList<Item> items)
	{
		items.addAll(_items);
		for (RenderHelper child : _children)
			child.collect(items);
	}
	
	public void draw(Canvas canvas)
	{
		ArrayList<Item> items = new ArrayList<Item>();
		collect(items);
		// A stable sort, so items of one zorder draw in the order they were created.
		Collections.sort(items, new Comparator<Item>() {
			public int compare(Item a, Item b)
			{
				return Integer.compare(b.zorder(), a.zorder());
			}
		});
		for (Item item : items)
			item.draw(canvas);
	}
}
