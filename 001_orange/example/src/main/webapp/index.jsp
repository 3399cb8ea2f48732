<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="orange-menu" prefix="o" %>
<html>
<head><title>orange menu example</title></head>
<body>
<o:menu name="main" isVertical="false" x="10" y="10" colWidth="120" rowHeight="24"
	bckColor="#ff9900" selBckColor="#993300" fntColor="#000000" selFntColor="#ffffff"
	fntface="Arial" borderColor="#663300" b="true">
	<o:menu text="Home" link="index.jsp"/>
	<o:menu text="Products" isVertical="true" bckColor="#ffcc66" colWidth="110">
		<o:menu text="Oranges" link="index.jsp?page=oranges"/>
		<o:menu text="Lemons" link="index.jsp?page=lemons"/>
		<o:menu text="Juice" link="index.jsp?page=juice" target="_blank"/>
	</o:menu>
	<o:menu text="Contact" link="index.jsp?page=contact"/>
</o:menu>
<o:menu name="side" x="10" y="120" colWidth="100" rowHeight="20"
	bckColor="#eeeeee" selBckColor="#336699" selFntColor="#ffffff" fntSize="2">
	<o:menu text="News" link="index.jsp?page=news"/>
	<o:menu text="Archive" link="index.jsp?page=archive" i="TRUE"/>
</o:menu>
</body>
</html>
