/*
 * Holds one menu entry with its child entries and flattens that tree into a dropdMenu.
 * arrangeItems registers the entry with menuObj unless isTop is set, then recurses into items. As
 * a result each parent is added before its children, in depth-first order.
 */
package com.orange;

import java.util.Hashtable;
import java.util.Vector;

public class menuItem
{
	String ID;
	String subID;
	String Text;
	String Link;
	String Target;
	String Icon1;
	public boolean isTop = false;

	String Icon2;
	String arrim1;
	String arrim2;
	String fntColor;
	String selFntColor;
	String bckColor;
	String selbckColor;
	Hashtable props;

	boolean i = false;
	boolean u = false;
	boolean b = false;
	public dropdMenu menuObj;

	int Width;
	int Height;

	int imW;
	int imH;


	int fntSize;
	String fntFace;

	int bSize;
	int D;
	boolean isConfigured = false;

        public menuItem(String id, String subid, String text, String link, String target, String ic1,String ic2,  int width, int height)
        {
          	this.ID = id;
          	this.subID = subid;
          	this.Text = text;
          	this.Link = link;
          	this.Target = target;
          	this.Icon1 = ic1;
          	this.Icon2 = ic2;
          	this.Width = width;
          	this.Height = height;
	 	// Each constructor starts the image width and height at -1 and leaves items null.
	 	this.imW = -1;
		this.imH = -1;
		props = null;
        }

        public menuItem(String id, String subid, String text, String link, String target, String ic1,String ic2,  int width, int height, Hashtable prps)
        {
          	this.ID = id;
          	this.subID = subid;
          	this.Text = text;
          	this.Link = link;
          	this.Target = target;
          	this.Icon1 = ic1;
          	this.Icon2 = ic2;
          	this.Width = width;
          	this.Height = height;
	 	this.imW = -1;
		this.imH = -1;
		this.props = prps;
        }

	/**
	 * Only this constructor sets menuObj; entries built with the other two need it assigned before
	 * arrangeItems runs on a non-top entry.
	 */
	public menuItem(String id, String subid, String text, String link, String target, String ic1,String ic2,  int width, int height, Hashtable prps, dropdMenu mobj)
        {
          	this.ID = id;
          	this.subID = subid;
          	this.Text = text;
          	this.Link = link;
          	this.Target = target;
          	this.Icon1 = ic1;
          	this.Icon2 = ic2;
          	this.Width = width;
          	this.Height = height;
	 	this.imW = -1;
		this.imH = -1;
		this.menuObj = mobj;
		this.props = prps;
        }

	/**
	 * items must be assigned first. The returned sum is always 0, since every leaf returns 0.
	 */
	public int arrangeItems() 
	{ 
		int res = 0;
		if (!isTop)
			menuObj.addItem(ID,subID,Text,Link,Target,Icon1,Icon2,Width,Height,props);
		for (int it=0; it<items.size();it++)
		{
			res += ((menuItem)items.elementAt(it)).arrangeItems();
		}
		return res; 
	}

	/**
	 * Child entries, visited in index order by arrangeItems; null until assigned.
	 */
	public Vector items;
}
