package gui;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * Panel that shows one image from the class path at its top left, used as the banner of the
 * main window.
 */
public class ImagePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private BufferedImage fImage = null;

	/**
	 * Constructor reads the image the same way the window icon is read
	 * 
	 * @param location - class-path location of the image
	 */
	public ImagePanel(String location) {
		try {
			fImage = ImageIO.read(this.getClass().getResource(location));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	/**
	 * Draws the image at the top left
	 * 
	 * @param g graphics to paint on
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(fImage, 0, 0, this);
	}
}
