// dropd.js: draws the drop-down menus that com.orange.dropdMenu.getHTML() describes.
// Each item is a TreeItem; an item takes each style value it lacks from its parent,
// so the root's values are the menu's defaults.

var drCount = 0;
var drSizes = ['', 'x-small', 'small', 'medium', 'large', 'x-large', 'xx-large', '48px'];

function BrowserCheck() {
	this.dom = document.getElementById ? true : false;
}

function drEsc(s) {
	return String(s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/"/g, '&quot;');
}

function TreeItem(id, parentId, text, link, target) {
	this.id = id;
	this.parentId = parentId;
	this.text = text;
	this.link = link;
	this.target = target;
	this.items = [];
	this.parent = null;
	this.root = this;
	this.num = drCount++;
}

// adds an item under the root or under an item added before
TreeItem.prototype.A = function(id, parentId, text, link, target, icon1, icon2, width, height) {
	var p = this.Get(parentId) || this, it = new TreeItem(id, parentId, text, link, target);
	it.icon1 = icon1;
	it.icon2 = icon2;
	if (width > 0) it.width = width;
	if (height > 0) it.iHeight = height;
	it.parent = p;
	it.root = this;
	p.items.push(it);
	return it;
};

TreeItem.prototype.Get = function(id) {
	var k, f;
	if (this.id == id) return this;
	for (k = 0; k < this.items.length; k++)
		if ((f = this.items[k].Get(id)) != null) return f;
	return null;
};

// a style value of this item, or of the nearest parent that has it
TreeItem.prototype.V = function(name) {
	return this[name] === undefined && this.parent ? this.parent.V(name) : this[name];
};

TreeItem.prototype.Each = function(f) {
	for (var k = 0; k < this.items.length; k++) {
		f(this.items[k]);
		this.items[k].Each(f);
	}
};

TreeItem.prototype.El = function(part) {
	return document.getElementById('dri' + this.num + part);
};

// lays out the children from (x, y): in a column for 'vert', in a row otherwise;
// each child's own submenu opens beside it
TreeItem.prototype.Place = function(x, y, css) {
	var vert = this.V('align') == 'vert', d = this.V('d'), k, c, w, h, s;
	for (k = 0; k < this.items.length; k++) {
		c = this.items[k];
		w = c.V('width') + 2 * c.V('bSize');
		h = c.V('iHeight') + 2 * c.V('bSize');
		s = '#dri' + c.num;
		css.push(s + '{position:absolute;left:' + x + 'px;top:' + y + 'px;width:' + c.V('width') +
			'px;height:' + c.V('iHeight') + 'px;line-height:' + c.V('iHeight') + 'px;border:' +
			c.V('bSize') + 'px solid ' + c.V('bColor') + ';background-color:' + c.V('bckColor') +
			';color:' + c.V('fntColor') + ';font-family:' + c.V('face') + ';font-size:' +
			drSizes[c.V('fntSize')] + ';font-weight:' + (c.V('b') ? 'bold' : 'normal') +
			';font-style:' + (c.V('i') ? 'italic' : 'normal') + ';text-decoration:' +
			(c.V('u') ? 'underline' : 'none') + ';overflow:hidden;white-space:nowrap;cursor:' +
			(c.link ? 'pointer' : 'default') + ';display:' + (this == this.root ? 'block' : 'none') + '}');
		css.push(s + '.drsel{background-color:' + c.V('selBckColor') + ';color:' + c.V('selFntColor') + '}');
		c.Place(vert ? x + w : x, vert ? y : y + h, css);
		if (vert) y += h + d; else x += w + d;
	}
};

TreeItem.prototype.WriteCSS = function() {
	var css = [];
	this.Place(this.xpos, this.ypos, css);
	document.write('<style type="text/css">' + css.join('\n') + '</style>');
};

TreeItem.prototype.WriteDiv = function() {
	var h = [];
	this.Each(function(c) {
		var s = '<div id="dri' + c.num + '">';
		if (c.items.length && c.V('arrIm'))
			s += '<img id="dri' + c.num + 'a" src="' + drEsc(c.V('arrIm')) + '" style="float:right">';
		if (c.icon1)
			s += '<span style="display:inline-block;width:' + c.V('imWidth') + 'px"><img id="dri' +
				c.num + 'i" src="' + drEsc(c.icon1) + '"></span>';
		h.push(s + drEsc(c.text) + '</div>');
	});
	document.write(h.join('\n'));
};

TreeItem.prototype.EventInit = function() {
	var r = this;
	r.open = [];
	r.sel = null;
	if (!br.dom) return;
	r.Each(function(it) {
		var e = it.El('');
		e.onmouseover = function() { it.Over(); };
		e.onmouseout = function() { r.Out(); };
		e.onclick = function() { it.Click(); };
	});
};

TreeItem.prototype.Paint = function(on) {
	var ic = this.El('i'), ar = this.El('a');
	this.El('').className = on ? 'drsel' : '';
	if (ic) ic.src = on && this.icon2 ? this.icon2 : this.icon1;
	if (ar) ar.src = on && this.V('arrIm1') ? this.V('arrIm1') : this.V('arrIm');
};

TreeItem.prototype.Show = function(on) {
	for (var k = 0; k < this.items.length; k++)
		this.items[k].El('').style.display = on ? 'block' : 'none';
};

TreeItem.prototype.Leads = function(to) {
	for (var t = to; t; t = t.parent)
		if (t == this) return true;
	return false;
};

// the item under the mouse is selected; open submenus that do not lead to it close,
// and its own submenu opens
TreeItem.prototype.Over = function() {
	var r = this.root, o = r.open;
	clearTimeout(r.timer);
	if (r.sel) r.sel.Paint(false);
	this.Paint(true);
	r.sel = this;
	while (o.length && !o[o.length - 1].Leads(this)) o.pop().Show(false);
	if (this.items.length && o[o.length - 1] != this) {
		this.Show(true);
		o.push(this);
	}
};

// leaving the menu closes it, unless the mouse comes back to one of its items first
TreeItem.prototype.Out = function() {
	var r = this;
	clearTimeout(r.timer);
	r.timer = setTimeout(function() { r.Close(); }, 500);
};

TreeItem.prototype.Close = function() {
	while (this.open.length) this.open.pop().Show(false);
	if (this.sel) this.sel.Paint(false);
	this.sel = null;
};

TreeItem.prototype.Click = function() {
	if (!this.link) return;
	if (this.target) window.open(this.link, this.target);
	else location.href = this.link;
};
