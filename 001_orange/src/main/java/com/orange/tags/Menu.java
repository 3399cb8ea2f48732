package com.orange.tags;

import com.orange.dropdMenu;
import com.orange.menuItem;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

public final class Menu extends BodyTagSupport{
	// MENU ATTRIBUTES
	String ID=""; String subID=""; String Text=""; String Link=""; String Target="";
	String Icon1=""; String Icon2=""; String arrim1=""; String arrim2=""; 
	String fntColor="#000000"; String selFntColor="#ffffff"; String bckColor="#ffffff";
	String borderColor="#000000"; String  selBckColor="#000000";
	Vector items; // collection of submenus
   	boolean i=false;	// italic
	boolean u=false;	// underlined
	boolean b=false;	// bold
	int Width=100; int Height=20; int imW=20; int imH=20; int X=50; int Y=5;
	int itcount=0;
	menuItem Item;
	String fntFace="Vernada";
	int bSize=1;	// border
	int D=1;	// delimeter
	int fntSize=2; 
	/// variables and methods used by postprocessing
	Hashtable props;
	String Name="";
	dropdMenu menuObj=null;
// references to higher items in a tree
	Menu topTag=null; // top most parent tag higher than this one
	Menu outerTag=null; // outer tag
	boolean isTop=false;
	boolean isVert=true;

	public Menu(){
		super(); items=new Vector(); props=new Hashtable();
	}

	/** Actions to be performed at the start of the tag. */
	public int doStartTag(){
// find the parent menu 	
		Menu parent;
		// A null parent means this tag is the outermost menu.
		parent = (Menu) TagSupport.findAncestorWithClass(this,Menu.class);
		if (parent==null){ // this is top menu
// get reference to the dropdMenu object
				// Each use creates a new dropdMenu, so a reused handler starts with no items.
				menuObj=new dropdMenu();
				menuObj.setContext(pageContext);
// top tag references
				topTag=this;outerTag=this;
				isTop=true;
		}else{	// not the top
			outerTag=parent;
			// A nested item links to its enclosing menu through subID, which is the parent's ID.
			subID=outerTag.ID;
			topTag=parent.topTag;
			isTop=false;
			// The counter lives on the top tag, so IDs are unique across the whole tree. The first
			// nested item gets "item0", the next "item1", and so on.
			ID="item"+(topTag.itcount++);
		}
		// The item receives a shallow copy of the properties, so later puts on props do not reach
		// it.
		Hashtable prps=(Hashtable)props.clone();
		Item=new menuItem(ID,subID,Text,Link,Target,Icon1,Icon2,Width,Height,prps);
		Item.menuObj=topTag.menuObj;
		Item.items=new Vector();
		Item.isTop=isTop;
		return EVAL_BODY_BUFFERED;
	}
	/////   	methods for the attributes of the tag	/////
	public void setName(String val){
		Name=val;	ID=Name;
		// Attribute setters run before doStartTag, so isTop is only true here on a reused handler.
		// doEndTag copies every value to menuObj again anyway.
		if (isTop==true) menuObj.setName(val);
	}
	public void setId(String val){
		ID=val;
		if (isTop==true) menuObj.setID(val);
	}
	public void setSubID(String val){
		subID=val;
	}
	public void setText(String val){
		Text=val;
	}
	public void setLink(String val){
		Link=val;
	}
	public void setTarget(String val){
		Target=val;
	}
	public void setBckColor(String val){
		// Colour, face and image values are stored wrapped in single quotes, for example
		// "'#ff0000'". Numeric values are stored as given, flags as true or false.
		props.put("bckColor","'"+val+"'");
		bckColor=val;
	}
	public void setSelBckColor(String val){
		selBckColor=val;
		props.put("selBckColor","'"+val+"'");
	}
	public void setFntColor(String val){
		fntColor=val;
		props.put("fntColor","'"+val+"'");
	}
	public void setSelFntColor(String val){
		selFntColor=val;
		props.put("selFntColor","'"+val+"'");
	}
	public void setFntface(String val){
		fntFace=val;
		props.put("face","'"+val+"'");
		if (isTop==true)menuObj.setFntFace(val);
	}
	public void setBorderColor(String val){
		borderColor=val;
		props.put("bColor","'"+val+"'");
		if (isTop==true) menuObj.setBorderColor(val);
	}
	public void setIcon1(String val){
		Icon1=val;
	} 
	public void setIcon2(String val){
		Icon2=val;
	}
	public void setArrow1(String val){
		arrim1=val;
		props.put("arrIm","'"+val+"'");
	}
	public void setArrow2(String val){
		arrim2=val;
		props.put("arrIm1","'"+val+"'");
	}
	public void setImageWidth(String val){
		// Non-numeric input throws NumberFormatException.
		props.put("imWidth",val); imW=Integer.parseInt(val);
	}
	public void setX(String val){
		X=Integer.parseInt(val);
		if (isTop==true){ System.out.println("setX"+val); menuObj.setX(X);}
	}		
	public void setY(String val){
		Y=Integer.parseInt(val);
		if (isTop==true) menuObj.setY(Y);
	}		
	public void setColWidth(String val){
		Width=Integer.parseInt(val);
		if (isTop==true) menuObj.setColWidth(Width);
	}	
	public void setRowHeight(String val){
		Height=Integer.parseInt(val);
		if (isTop==true) menuObj.setRowHeight(Height);
	}	
	public void setBorderSize(String val){
		bSize=Integer.parseInt(val);
		props.put("bSize",val);
		if (isTop==true) menuObj.setBorderSize(bSize);
	}	
	public void setD(String val){
		D=Integer.parseInt(val);
		props.put("d",val);
		if (isTop==true) menuObj.setDelimeter(D);
	}	
	public void setFntSize(String val){
		fntSize=Integer.parseInt(val);
		props.put("fntSize",val);
		if (isTop==true) menuObj.setFntSize(fntSize);
	}	
	public void setB(String val){
		// Any value other than "true" (in any case) gives false, and a null value throws.
		b=val.compareToIgnoreCase("true")==0; props.put("b",String.valueOf(b));
	}		
	public void setU(String val){
		u=val.compareToIgnoreCase("true")==0; props.put("u",String.valueOf(u));
	}		
	public void setI(String val){
		i=val.compareToIgnoreCase("true")==0; props.put("i",String.valueOf(i));
		if (isTop==true) menuObj.setIsItalic(i);
	}		
	public void setIsVertical(String val){
		isVert=val.compareToIgnoreCase("true")==0; props.put("align",isVert?"'vert'":"'hor'");
		if (isTop==true) menuObj.setIsVertical(isVert);
	}		
//// END OF ATTRIBUTES methods	

	public int doEndTag(){
		if (isTop==true){
			if (menuObj!=null){
// assignment of parameters to menuObj
				menuObj.setArrow1(arrim1);
				menuObj.setArrow2(arrim2);
				menuObj.setIsBold(b);
				menuObj.setBckColor(bckColor);
				menuObj.setBorderColor(borderColor);
				menuObj.setBorderSize(bSize);
				menuObj.setColWidth(Width);
				menuObj.setDelimeter(D);
				menuObj.setFntColor(fntColor);
				menuObj.setFntFace(fntFace);
				menuObj.setFntSize(fntSize);
				menuObj.setImageWidth(imW);
				menuObj.setIsBold(b);
				menuObj.setIsItalic(i);
				menuObj.setIsUnderlined(u);
				menuObj.setIsVertical(isVert);
				menuObj.setName(Name);
				menuObj.setID(ID);
				menuObj.setRowHeight(Height);
				menuObj.setSelBckColor(selBckColor);
				menuObj.setSelFntColor(selFntColor);
				menuObj.setX(X);
				menuObj.setY(Y);
				// Nested tags end before their outer tag, so every child item is already attached
				// when the top tag arranges and prints.
				Item.arrangeItems();
// menuObj is ready to generate code
				try {
					JspWriter out=pageContext.getOut();
					out.print(menuObj.getHTML());
				} catch(IOException e){System.out.println("Error in JSP writing:"+e);}
			}
		} else { // adds the Item of current tag to the items of the outer tag
			// A child ends before its parent, so it adds its item to the parent's list.
			if(outerTag.Item==null) System.out.println("Item==null");
			else outerTag.Item.items.add(Item);
		}
		return EVAL_PAGE;
	}
	// arrange items to be passed to menuObj
	int arrangeItems(){
		int res=0;
		dropdMenu mobj=topTag.menuObj;
		// The top menu itself is configured through setters, not added as an item. Items are added
		// parent first, then children.
		if (isTop==false){
			mobj.addItem(ID,subID,Text,Link,Target,Icon1,Icon2,Width,Height,props);
		}
		for (int it=0;it<items.size();it++)
			res+=((Menu)items.elementAt(it)).arrangeItems();
		return res;
	}
}
