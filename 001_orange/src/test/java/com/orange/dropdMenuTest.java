/*
 * Builds a dropdMenu, adds three items through both addItem overloads and a menuItem, and checks
 * the getHTML output. The script include must come first and the items must appear as drtop.A
 * calls in insertion order. Extra properties must follow the calls as Get/property assignments
 * before WriteCSS, and exactly two closing script tags are allowed.
 */
package com.orange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

public class dropdMenuTest
{
	@Test
	public void itemsComeOutAsCallsInOrder()
	{
		dropdMenu m = new dropdMenu("top", 10, 20, "#000000", "#ffffff", "#eeeeee", "#333333",
			false, false, false, 2, "Arial", false, 120, 24, 1, 1);
		Hashtable props = new Hashtable();
		// The outer quotes are stripped in the output, while the inner apostrophe is escaped as \'
		// (see the expected face assignment).
		props.put("face", "'Tom's Sans'");
		m.addItem("a", "", "First", "a.jsp", "", "", "", 100, 20);
		m.addItem("b", "a", "Second", "b.jsp", "_blank", "i1.gif", "i2.gif", 90, 18, props);
		m.addItem(new menuItem("c", "top", "it's </script>", "", "", "", "", 80, 16));
		String html = m.getHTML();

		assertTrue(html.startsWith("<script language=\"JavaScript\" src=\"dropd.js\"></script>"));
		String a = "drtop.A('a','top','First','a.jsp','','','',100,20);";
		String b = "drtop.A('b','a','Second','b.jsp','_blank','i1.gif','i2.gif',90,18);";
		String c = "drtop.A('c','top','it\\'s \\u003c/script\\u003e','','','','',80,16);";
		assertTrue(html, html.indexOf(a) >= 0 && html.indexOf(a) < html.indexOf(b)
			&& html.indexOf(b) < html.indexOf(c));
		assertTrue(html.contains(c + "tmpIt=drtop.Get('b');tmpIt.face='Tom\\'s Sans';drtop.WriteCSS();"));
		// Two closing tags means one for the dropd.js include and one for the inline block, with
		// none leaking from item text.
		assertEquals(2, html.split("</script>", -1).length - 1);
	}
}
