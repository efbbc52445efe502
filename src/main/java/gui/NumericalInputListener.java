package gui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class NumericalInputListener implements KeyListener {

	/**
	 * Class used to only allow numerical inputs from the user. Anything else
	 * gets blocked
	 */

	private final JTextField fTextField;
	private final JFrame fFrame;

	public NumericalInputListener(JTextField textField, JFrame frame) {
		this.fTextField = textField;
		this.fFrame = frame;
	}

	@Override // we don't do anything here
	public void keyReleased(KeyEvent event) {

	}

	@Override
	/**
	 * If anything else than a number gets added, delete and prompt popup
	 * 
	 * @param event keyevent
	 */
	public void keyPressed(KeyEvent event) {
		event.consume(); // we consume the event
		// Only Shift, Backspace and keys whose character is one ASCII digit pass. Any other key,
		// including arrows, minus and the decimal point, brings up the popup; keyTyped drops its
		// character.
		if (event.getKeyCode() != KeyEvent.VK_SHIFT && event.getKeyCode() != KeyEvent.VK_BACK_SPACE
				&& !Pattern.matches("\\d", String.valueOf(event.getKeyChar()))) { // anything
																					// else
																					// than
																					// number
																					// filled
			JOptionPane.showMessageDialog(fFrame, "budget requires numerical input");
		} else if (event.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
			if (!fTextField.getText().isEmpty()) {
				fTextField.setText(fTextField.getText().substring(0, fTextField.getText().length() - 1));
			}
		}

	}

	@Override
	/**
	 * Drops the character of any key other than a digit, so it never reaches the field
	 * 
	 * @param event keyevent
	 */
	public void keyTyped(KeyEvent event) {
		if (!Pattern.matches("\\d", String.valueOf(event.getKeyChar()))) {
			event.consume();
		}
	}

}
