package gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Test helper: closes the modal dialogs the program opens, records the text of each message
 * and answers the file chooser.
 */
class Dialogs implements ActionListener {

	/** Messages shown so far, in order. */
	final List<String> fMessages = new ArrayList<>();

	/** File the chooser approves, or null to cancel it. */
	File fChoice = null;

	/** Button label of the last chooser. */
	String fApproveText = null;

	private final Timer fTimer = new Timer(50, this);

	/**
	 * Starts watching for dialogs
	 */
	Dialogs() {
		fTimer.start();
	}

	/**
	 * Stops watching
	 */
	void stop() {
		fTimer.stop();
	}

	@Override
	/**
	 * Closes every showing dialog, recording its message or answering its chooser
	 * 
	 * @param event timer tick
	 */
	public void actionPerformed(ActionEvent event) {
		for (final Window window : Window.getWindows()) {
			// Like a user, answer a dialog only once it has the focus.
			if (window instanceof JDialog && window.isFocused()) {
				final Container pane = ((JDialog) window).getContentPane();
				for (final JOptionPane option : find(pane, JOptionPane.class)) {
					fMessages.add(String.valueOf(option.getMessage()));
				}
				for (final JFileChooser chooser : find(pane, JFileChooser.class)) {
					fApproveText = chooser.getApproveButtonText();
					if (fChoice == null) {
						chooser.cancelSelection();
					} else {
						chooser.setSelectedFile(fChoice);
						chooser.approveSelection();
					}
				}
				window.dispose();
			}
		}
	}

	/**
	 * Finds all components of a type below a container, in layout order
	 * 
	 * @param container - where to look
	 * @param type - class of the components
	 * @return the components found
	 */
	static <T> List<T> find(Container container, Class<T> type) {
		final List<T> found = new ArrayList<>();
		for (final Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}
}
