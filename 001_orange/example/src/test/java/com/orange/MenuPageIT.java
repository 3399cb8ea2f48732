/*
 * Integration tests that drive an already running web app through HtmlUnit at ROOT. The first test
 * fetches the root page twice and checks that the script include and each of the eight menu
 * entries appear exactly once in every response. It then checks that the served dropd.js defines
 * TreeItem. The second test hovers menu entries to check that the submenu opens and closes and
 * that the background changes, then clicks a submenu entry and checks the resulting URL.
 */
package com.orange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlPage;
import org.junit.Test;

public class MenuPageIT {
	/**
	 * The server must already be listening on the port from the it.port system property, which
	 * defaults to 8091.
	 */
	static final String ROOT = "http://localhost:" + System.getProperty("it.port", "8091") + "/";

	static int count(String s, String part) {
		// The literal is quoted and the limit is -1, so trailing empty pieces are kept and pieces
		// minus one equals the number of occurrences. For example, "x.A('a').A('b')" split on
		// ".A('" gives 3 pieces, so the count is 2.
		return s.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	static HtmlElement item(HtmlPage page, String text) {
		// Matches the first div whose whitespace-normalized full text equals text. The text goes
		// into the XPath without escaping.
		return page.getFirstByXPath("//div[normalize-space(.)='" + text + "']");
	}

	static String background(HtmlPage page, HtmlElement e) {
		return page.getEnclosingWindow().getComputedStyle(e, null).getBackgroundColor();
	}

	@Test
	public void pageHoldsEachMenuOnceOnEveryRequest() throws Exception {
		try (WebClient client = new WebClient()) {
			// A second request on the same client catches menu output that repeats or grows across
			// requests.
			for (int n = 0; n < 2; n++) {
				String html = client.getPage(ROOT).getWebResponse().getContentAsString();
				assertEquals(1, count(html, "src=\"dropd.js\""));
				assertEquals(8, count(html, ".A('"));
				for (String text : new String[] { "Home", "Products", "Oranges", "Lemons", "Juice",
						"Contact", "News", "Archive" })
					assertEquals(text, 1, count(html, "'" + text + "'"));
			}
			assertTrue(client.getPage(ROOT + "dropd.js").getWebResponse().getContentAsString()
					.contains("function TreeItem("));
		}
	}

	@Test
	public void submenuOpensClosesAndFollowsLinks() throws Exception {
		try (WebClient client = new WebClient()) {
			HtmlPage page = client.getPage(ROOT);
			HtmlElement products = item(page, "Products"), oranges = item(page, "Oranges");
			assertTrue(products.isDisplayed() && item(page, "News").isDisplayed());
			assertEquals("italic", page.getEnclosingWindow()
					.getComputedStyle(item(page, "Archive"), null).getStyleAttribute("font-style"));
			assertFalse(oranges.isDisplayed());

			// Hovering runs the page's script handlers, so Oranges becomes visible and Products
			// takes its hover background.
			products.mouseOver();
			assertTrue(oranges.isDisplayed());
			assertEquals("rgb(153, 51, 0)", background(page, products));

			// Hovering a sibling entry must close the submenu and restore the background of
			// Products.
			item(page, "Contact").mouseOver();
			assertFalse(oranges.isDisplayed());
			assertEquals("rgb(255, 204, 102)", background(page, products));

			// Reopens the submenu so that Oranges is displayed again before it is looked up and
			// clicked.
			products.mouseOver();
			HtmlPage next = item(page, "Oranges").click();
			assertEquals(ROOT + "index.jsp?page=oranges", next.getUrl().toString());
		}
	}
}
