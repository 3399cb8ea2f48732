/*
 * Holds two strings, menuText and addonText, both starting empty.
 */
package com.orange;

class jsMaker
{
    public jsMaker()
    {
     this.menuText = "";
     this.addonText = "";
    }
    
    String menuText = "";
    String addonText = "";
}
