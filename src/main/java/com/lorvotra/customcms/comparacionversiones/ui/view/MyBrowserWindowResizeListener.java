/*
 * Keeps a Vaadin layout at 97% of the browser window width by setting its pixel width again on
 * every browser window resize event.
 */
package com.lorvotra.customcms.comparacionversiones.ui.view;

import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.VerticalLayout;

public class MyBrowserWindowResizeListener implements Page.BrowserWindowResizeListener{

	private static final long serialVersionUID = 5276622530101350668L;
	private VerticalLayout root;
	
	public MyBrowserWindowResizeListener(VerticalLayout root){
		this.root = root;
	}

	@Override
	public void browserWindowResized(Page.BrowserWindowResizeEvent event) {
		// Example: a 1000 px wide window gives a 970 px wide layout.
		root.setWidth(Page.getCurrent().getBrowserWindowWidth() * 0.97F, Sizeable.Unit.PIXELS);
	}

}
