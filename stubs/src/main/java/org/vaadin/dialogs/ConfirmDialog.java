/*
 * Suplencia (stubs/) del complemento de Vaadin 7 "ConfirmDialog", que no sirven los
 * registros a nuestro alcance: solo los miembros que llaman los portlets. Una ventana modal
 * con el mensaje y dos botones; cualquiera de ellos, o cerrarla, la cierra y avisa al oyente.
 */
package org.vaadin.dialogs;

import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.io.Serializable;

public class ConfirmDialog extends Window {

	private static final long serialVersionUID = 1L;

	public interface Listener extends Serializable {
		void onClose(ConfirmDialog dialog);
	}

	private boolean confirmed;

	private ConfirmDialog(String caption, String message, String okCaption, String cancelCaption, final Listener listener) {
		super(caption);
		setModal(true);
		setResizable(false);
		Button ok = new Button(okCaption, new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			public void buttonClick(Button.ClickEvent event) {
				confirmed = true;
				close();
			}
		});
		Button cancel = new Button(cancelCaption, new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			public void buttonClick(Button.ClickEvent event) {
				close();
			}
		});
		addCloseListener(new CloseListener() {
			private static final long serialVersionUID = 1L;

			public void windowClose(CloseEvent e) {
				listener.onClose(ConfirmDialog.this);
			}
		});
		VerticalLayout contenido = new VerticalLayout(new Label(message), new HorizontalLayout(ok, cancel));
		contenido.setMargin(true);
		contenido.setSpacing(true);
		setContent(contenido);
	}

	public static ConfirmDialog show(UI ui, String caption, String message, String okCaption, String cancelCaption, Listener listener) {
		ConfirmDialog dialogo = new ConfirmDialog(caption, message, okCaption, cancelCaption, listener);
		ui.addWindow(dialogo);
		return dialogo;
	}

	public final boolean isConfirmed() {
		return confirmed;
	}
}
