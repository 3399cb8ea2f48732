/*
 * Builds the HTML and JavaScript that draw a drop-down menu in a JSP page. Settings live in fields
 * filled by the constructors and setters, and items are collected in order by addItem. When
 * getHTML has a page context, it first copies the bundled dropd.js into the web root if the file
 * is absent. It then writes one script block that creates a root TreeItem, copies each setting
 * onto it, adds each item, applies per-item extra properties and ends with WriteCSS, WriteDiv and
 * EventInit. Text values pass through jsString before they are placed inside JavaScript quotes.
 */
package com.orange;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.jsp.PageContext;

public class dropdMenu
{
   /**
    * Items in the order they were added; getHTML emits them in that order, and getMenuItem scans
    * them.
    */
   Vector htitems;

   /**
    * The script variable is "dr" plus Name, so a menu named ddm becomes drddm; two menus on one
    * page need different names, or the second overwrites the first.
    */
   String Name;
   boolean isVert = true;
   int X = 0;
   int Y = 0;
   int colWidth;
   int colHeight;
   String arrim1= "";
   String arrim2= "";

   String fntColor;
   String selFntColor;
   String bckColor;
   String selBckColor;
   int fntSize;
   String fntFace;

   String bColor = "#000000";
   int bSize = 1;
   int D = 1;
   
   /**
    * When this is null, getHTML neither copies dropd.js nor tracks the include, so the script tag
    * is emitted on every call.
    */
   PageContext context = null;

   menuItem root;
   String ID;

   boolean I = false;
   boolean U = false;
   boolean B = false;
   int imW;
   int imH;

   /**
    * Defaults are black text on white, white text on black when selected, a vertical menu at (200,
    * 5), 150 by 20 cells and an image width of 20.
    */
   public dropdMenu() {
     htitems = new Vector();
     this.Name="ddm";
     this.ID = "";
   this.fntColor  = "#000000";
   this.selFntColor = "#ffffff";
   this.bckColor = "#ffffff";
   this.selBckColor = "#000000";
   this.I  = false;
   this.B = false;
   this.U = false;
   this.isVert = true;
   this.colWidth = 150;
   this.colHeight = 20;
   this.fntSize = 2;
   this.fntFace = "Vernada";
   this.bSize = 1;
   this.D  = 1;
   this.X = 200;
   this.Y = 5;
   this.imW = 20;
   }
   
    /**
     * The id serves as both ID and Name, and the image width follows the row height, so a 25-pixel
     * row gets a 25-pixel image width.
     */
    public dropdMenu(String id, int x,int y, 
		 String fntcol,
		 String selfntcol, 
		 String bckcol, 
		 String selbckcol,
    		 boolean b , boolean i , boolean u ,
		 int fntsize, String face,
		 boolean isvert,
    		 int colwidth , int rowheight,
    		 int bsize, int d)
    {
      this.ID = id;
      this.Name = id;
      this.fntColor  = fntcol;
      this.selFntColor = selfntcol;
      this.bckColor = bckcol;
      this.selBckColor = selbckcol;
      this.I  = i;
      this.B = b;
      this.U = u;
      this.isVert = isvert;
      this.colWidth = colwidth;
      this.colHeight = rowheight;
      this.fntSize = fntsize;
      this.fntFace = face;
      this.bSize = bsize;
      this.D  = d;
      this.X = x;
      this.Y = y;
      this.imW = rowheight;
      htitems= new Vector();
    }

    /**
     * Items are read only here, so every addItem call must come before this one.
     */
    public String getHTML()
    {
      // extract the bundled dropd.js into the web application root if it is not there yet
      if (context!=null)
      try {
     	         ClassLoader cl = this.getClass().getClassLoader();
          ServletContext sc = context.getServletContext();
     	  String rp = sc.getRealPath("");
            // The copy is skipped whenever the file exists, so an existing dropd.js is never
            // replaced.
            File drf = new File(rp+"/dropd.js");
            if (!drf.exists()) {
          InputStream dris = cl.getResourceAsStream("dropd.js");
    	    // A missing resource is only logged; the script tag below still points at dropd.js.
    	    if (dris==null) System.out.println("cannot extract JS file dropd.js real path="+rp);
    	    byte[] buf = new byte[2048];
          if ((dris!=null)&&(context!=null)) {                   
     	    FileOutputStream fos = new FileOutputStream(rp+"/dropd.js");
     	    // bread ends at -1 only once the whole resource has been read; an exception before
     	    // that leaves it at 0 or at a chunk size.
     	    int bread = 0;
     	    try {
     	    bread = dris.read(buf);
     	    while (bread!= -1) {
     		fos.write(buf,0,bread);
     		bread = dris.read(buf);
     	    }
     	    fos.flush();
     	    } finally {
     	    dris.close();
     	    fos.close();
     	    // a copy cut short is removed, so that the next page tries again
     	    if (bread!= -1) drf.delete();
     	    }
          }        
          }
      } catch (Exception e) {System.out.println("error in dropd init"+e);}

      // Copy failures are only printed, so the markup is built either way; 3000 is just the
      // starting capacity.
      StringBuffer sbr = new StringBuffer(3000);
      boolean scrinited = false;
      
      // the script include is emitted only once per page
      if (context!=null) {
     	  // The attribute is set in page scope, so a second menu on the same page skips the
     	  // include, while each new page starts without it.
     	  if (context.getAttribute("dropd")!= null) scrinited = true;
     	  context.setAttribute("dropd","yes");
      }
      
      if (!scrinited)
       sbr.append("<script language=\"JavaScript\" src=\"dropd.js\"></script>");         
      sbr.append( "<script language='JavaScript'><!--\r\n");
      sbr.append( "br=new BrowserCheck();");
      // The root TreeItem gets ID as its first two arguments and the label root; addItem gives
      // items with an empty subID this same ID as their parent.
      sbr.append("dr").append(Name).append("=new TreeItem('").append(jsString(ID)).append("','").append(jsString(ID)).append("',\"root\",\"\",\"\");");
      sbr.append("dr").append(Name).append(".xpos=").append(X).append(";");
      sbr.append("dr").append(Name).append(".ypos=").append(Y).append(";");
      // true writes 'vert' and false writes 'hor'.
      sbr.append("dr").append(Name).append(".align=").append(isVert?"'vert'":"'hor'").append(";");
      sbr.append("dr").append(Name).append(".fntSize=").append(fntSize).append(";");
      sbr.append("dr").append(Name).append(".fntColor='").append(jsString(fntColor)).append("';");
      sbr.append("dr").append(Name).append(".selFntColor='").append(jsString(selFntColor)).append("';");
      sbr.append("dr").append(Name).append(".bckColor='").append(jsString(bckColor)).append("';");
      sbr.append("dr").append(Name).append(".selBckColor='").append(jsString(selBckColor)).append("';");
      sbr.append("dr").append(Name).append(".face='").append(jsString(fntFace)).append("';");
      sbr.append("dr").append(Name).append(".bSize=").append(bSize).append(";");
      sbr.append("dr").append(Name).append(".bColor='").append(jsString(bColor)).append("';");
      sbr.append("dr").append(Name).append(".iHeight=").append(colHeight).append(";");
      sbr.append("dr").append(Name).append(".width=").append(colWidth).append(";");
      sbr.append("dr").append(Name).append(".imWidth=").append(imW).append(";");
      // Booleans print as true or false, so they arrive as JavaScript literals.
      sbr.append("dr").append(Name).append(".b=").append(B).append(";");
      sbr.append("dr").append(Name).append(".i=").append(I).append(";");
      sbr.append("dr").append(Name).append(".u=").append(U).append(";");
      sbr.append("dr").append(Name).append(".d=").append(D).append(";");
      sbr.append("dr").append(Name).append(".arrIm='").append(jsString(arrim1)).append("';");
      sbr.append("dr").append(Name).append(".arrIm1='").append(jsString(arrim2)).append("';");
      // Each item becomes one A call with seven escaped strings and two raw numbers, for example
      // A('a','ddm','Home','/','_self','','',100,20); a null string prints as null.
      for (int i=0; i<htitems.size(); i++) {
         menuItem it  = (menuItem)htitems.get(i);
         sbr.append("dr").append(Name).append(".A('").append(jsString(it.ID)).append("','").append(jsString(it.subID)).append("','").append(jsString(it.Text)).append("','").
           append(jsString(it.Link)).append("','").append(jsString(it.Target)).append("','").append(jsString(it.Icon1)).append("','").append(jsString(it.Icon2)).append("',").append(it.Width).append(",").append(it.Height).append(");");
    
      }
      
      // This loop runs only after every item has been added with A; items with null or empty props
      // emit nothing.
      for (int i=0; i<htitems.size(); i++) {
      	 menuItem it = (menuItem)htitems.get(i);
      	 if (it.props!=null) {
      	  Enumeration ks = it.props.keys();
      	   if (ks.hasMoreElements()) {
      	     sbr.append("tmpIt=dr").append(Name).append(".Get('").append(jsString(it.ID)).append("');");
      	     while (ks.hasMoreElements()) {
      	     	Object key = ks.nextElement();
      	     	// Unquoted values go in as raw JavaScript: props {color='red', size=5} emit
      	     	// tmpIt.color='red';tmpIt.size=5; in Hashtable order, which need not match
      	     	// insertion order.
      	     	String val = String.valueOf(it.props.get(key));
      	     	// a value wrapped in single quotes is a string: its inside is escaped like the others
      	     	if (val.length()>1 && val.startsWith("'") && val.endsWith("'"))
      	     	  val = "'"+jsString(val.substring(1,val.length()-1))+"'";
      	     	sbr.append("tmpIt.").append(key).append("=").append(val).append(";");
      	      }
      	   }
      	 }
      }
      // These closing calls on the root run after all items and properties are set.
      sbr.append("dr").append(Name).append(".WriteCSS();dr").append(Name).append(".WriteDiv();dr").append(Name).append(".EventInit();\r\n //--></script>");
      return sbr.toString();
    }

    private static String jsString(Object v)
    {
      String s = String.valueOf(v);
      StringBuffer out = new StringBuffer(s.length() + 16);
      for (int k = 0; k < s.length(); k++) {
        char c = s.charAt(k);
        switch (c) {
          case '\\': out.append("\\\\"); break;
          case '\'': out.append("\\'"); break;
          case '"': out.append("\\\""); break;
          case '\r': out.append("\\r"); break;
          case '\n': out.append("\\n"); break;
          case '<': out.append("\\u003c"); break;
          case '>': out.append("\\u003e"); break;
          case '\u2028': out.append("\\u2028"); break;
          case '\u2029': out.append("\\u2029"); break;
          default: out.append(c);
        }
      }
      return out.toString();
    }
    /**
     * subid must not be null; an empty subid becomes this menu's ID, so the item goes under the
     * root. Always returns true.
     */
    public boolean addItem(String id, String subid, String text, String link, String target, String ic1, String ic2, int width, int height)
    {
       if (subid.length()<1)
         subid= this.ID;
       htitems.add(new menuItem(id,subid,text,link,target,ic1,ic2,width,height));
       return true;
    }
    public boolean addItem(String id, String subid, String text, String link, String target, String ic1, String ic2, int width, int height, Hashtable prps)
    {
       if (subid.length()<1)
         subid= this.ID;
       htitems.add(new menuItem(id,subid,text,link,target,ic1,ic2,width,height,prps));
       return true;
    }
    /**
     * Adds the item as given, with no empty-subID substitution, and marks it configured.
     */
    public boolean addItem(menuItem it)
    {
       it.isConfigured = true;
       htitems.add(it);
       return true;
    }

    /**
     * Scans every item and keeps the last one whose ID equals id, so with duplicate IDs the latest
     * added wins; returns null if none match.
     */
    protected menuItem getMenuItem(String id)
    {
       menuItem mit = null;
       for (int i=0; i<htitems.size();i++)
       {
         menuItem tm = (menuItem)htitems.elementAt(i);
         if (tm.ID.compareTo(id)==0) 
                mit = tm;
       }
       return mit;
    }
    
    public void setName(String name)
    {
      Name = name;
    }
    public void setID(String val)
    {
     ID =val;
    }
    public void setX(int x)
    {
      X =x;
    }
    public void setY(int y)
    {
      Y =y;
    }
    public void setBckColor(String col)
    {
      this.bckColor = col;
    }
   public void setFntColor(String col)
   {
    this.fntColor = col;
   }
   public void setSelBckColor(String col)
    {
      this.selBckColor = col;
    }
    public void setSelFntColor(String col)
    {
      this.selFntColor = col;
    }
   /**
    * Needed for getHTML to copy dropd.js and to emit the include only once per page.
    */
   public void setContext(PageContext pc)
   {
   	context = pc;
   }
   public void setIsVertical(boolean isv) {
   	isVert= isv;
   }
   public void setColWidth(int v) {
   	colWidth = v;
   }
    public void setRowHeight(int v) {
   	colHeight = v;
   }
    public void setFntFace(String col) {
   	fntFace =col;
   }
   public void setBorderColor(String col) {
   	bColor = col;
   }
   public void setIsItalic(boolean isv) {
   	I= isv;
   }
    public void setIsBold(boolean isv) {
   	B= isv;
   }
   public void setIsUnderlined(boolean isv) {
   	U= isv;
   }
   public void setImageWidth(int v) {
   	imW = v;
   }
   public void setBorderSize(int v) {
   	bSize= v;
   }
   
    /**
     * Emitted as the d property of the root.
     */
    public void setDelimeter(int v) {
    	D = v;
    }
    public void setFntSize(int v) {
    	fntSize= v;
    }
    /**
     * setArrow1 and setArrow2 fill arrIm and arrIm1 in the script, and both default to empty
     * strings.
     */
    public void setArrow1(String val)
    {
     	arrim1 =val;
    }
    public void setArrow2(String val)
    {
     	arrim2 = val;
    }
}
