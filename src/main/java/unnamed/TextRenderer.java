/*
 * Provides system fonts by code, fixed colors by code, and word wrapping that splits text into
 * lines at spaces, at each character, or at "<br />" tags. layoutText does the wrapping for all
 * public text methods. It then either only measures the result as a Counter, draws into a new
 * image with white background and black text, or draws onto a given Graphics. drawInvertedImage
 * redraws an image with changed alpha bits.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextRenderer {
	/**
	 * Fonts are created once when the class loads and are shared by every call.
	 */
	private static Font smallFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private static Font smallBoldFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_BOLD, Font.SIZE_SMALL);
	private static Font mediumFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	private static Font mediumBoldFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	private static Font largeFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_LARGE);
	private static Font largeBoldFont = Font
			.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);

	/**
	 * Codes 1 to 3 give small, medium and large plain fonts, and 4 to 6 the bold ones; any other
	 * code gives the medium plain font.
	 */
	public static Font getFont(int fontCode) {
		Font font = mediumFont;
		switch (fontCode) {
		case 4:
			font = smallBoldFont;
			break;
		case 1:
			font = smallFont;
			break;
		case 5:
			font = mediumBoldFont;
			break;
		case 2:
			font = mediumFont;
			break;
		case 6:
			font = largeBoldFont;
			break;
		case 3:
			font = largeFont;
			break;
		default:
			break;
		}
		return font;
	}

	public static void applyColor(int colorCode, Graphics graphics) {
		int r = 0, g = 0, b = 0;

		// Codes 2 and 3 both give black, and an unknown code keeps the initial zeros, so it also
		// gives black.
		switch (colorCode) {
		case 1:
			r = 255;
			g = 255;
			b = 255;
			break;
		case 2:
			r = 0;
			g = 0;
			b = 0;
			break;
		case 3:
			r = 0;
			g = 0;
			b = 0;
			break;
		case 4:
			r = 0;
			g = 102;
			b = 255;
			break;
		case 5:
			r = 210;
			g = 210;
			b = 210;
			break;
		case 6:
			r = 51;
			g = 51;
			b = 51;
			break;
		case 7:
			r = 204;
			g = 204;
			b = 204;
			break;
		default:
			break;
		}
		graphics.setColor(r, g, b);
	}

	public static int[] getGrayColors(int type) {
		int[] light = new int[] { 0, 0, 0 };
		int[] dark = new int[] { 51, 51, 51 };

		return dark;
	}

	public static Image createTextImage(String text, Font font, int maxLineWidth,
			boolean newLines) {
		return TextRenderer.drawWrappedText(text, font, null, null,
				maxLineWidth, null, 0, 0, 0, newLines);
	}

	/**
	 * Draws onto the given Graphics, so the Image returned by layoutText is null here.
	 */
	public static Image drawText(String strText, Font font, int maxLineWidth,
			Graphics graphics, int startX, int startY, boolean newLines) {
		return TextRenderer.drawWrappedText(strText, font, null, null,
				maxLineWidth, graphics, startX, startY, 0,
				newLines);
	}

	/**
   * Die übergebenen Farben werden nicht verwendet; es gelten die
   * Standardfarben.
   */
	public static Image drawWrappedText(String text, Font font,
			int[] backgroundColor, int[] textColor, int maxLineWidth,
			Graphics graphics, int startX, int startY, int centerOrRight, boolean newLines) {
		return (Image) TextRenderer.layoutText(text, font, null,
				null, maxLineWidth, graphics, startX, startY,
				centerOrRight, newLines, false);
	}

	public static Counter createTextLayout(String text, Font font,

			int maxLineWidth, boolean newLines) {
		return (Counter) TextRenderer.layoutText(text, font, null, null,
				maxLineWidth, null, 0, 0, 0, newLines, true);
	}

	private static Object layoutText(String text, Font font,
			int[] backgroundColor, int[] textColor, int maxLineWidth,
			Graphics graphics, int startX, int startY, int centerOrRight, boolean newLines,
			boolean onlyCounting) {
		Vector lines = new Vector();

		String strText = text;

		strText = strText.trim();
		int strSpaceIndex = 0;

		// Each pass either extends the current line to the next break candidate, or emits one or
		// more lines and trims them off strText, until nothing is left.
		while (strText.length() > 0) {
			int oldSpaceIndex = strSpaceIndex;

			int brIndex = strText.indexOf("<br />", strSpaceIndex);
			
			// With newLines every character position is a break candidate, so lines may split
			// inside words; otherwise only spaces are candidates. A value of -1 marks that no
			// candidate is left.
			if (newLines) {
				strSpaceIndex++;
				if (strSpaceIndex >= strText.length()) {
					strSpaceIndex = -1;
				}
			} else {
				strSpaceIndex = strText.indexOf(" ", strSpaceIndex + 1);
			}

			// A "<br />" before the next candidate ends the line there; if the text up to the tag
			// is too wide, the part before the last candidate becomes its own line first.
			if ((brIndex >= 0) && (brIndex < strSpaceIndex)) {
				int currentTextWidth = 0;
				currentTextWidth = font.stringWidth(strText.substring(0, brIndex));

				if (currentTextWidth > maxLineWidth) {
					lines.addElement(strText.substring(0, oldSpaceIndex).trim());
					strText = strText.substring(oldSpaceIndex).trim();
					oldSpaceIndex = 0;
					brIndex = strText.indexOf("<br />", 1);
				}

				int brTextWidth = font.stringWidth(strText.substring(0, brIndex));

				// es gibt ein Wort, das zu lang ist
				if ((brTextWidth > maxLineWidth) && (oldSpaceIndex == 0)) {
					maxLineWidth = brTextWidth;
				}

				lines.addElement(strText.substring(0, brIndex).trim());
				strSpaceIndex = 0;

				strText = strText.substring(brIndex + "<br />".length())
						.trim();
			} else if (strSpaceIndex >= 0) {
				// The width up to the candidate is compared with the limit. A first word wider
				// than the limit raises maxLineWidth, so it stays on one line, and later lines and
				// right alignment use the larger limit.
				int currentTextWidth = 0;
				currentTextWidth = font.stringWidth(strText.substring(0, strSpaceIndex));

				// es gibt ein Wort, das zu lang ist
				if ((currentTextWidth > maxLineWidth) && (oldSpaceIndex == 0)) {
					maxLineWidth = currentTextWidth;
				}

				// With 6-pixel characters and limit 25, "aa bb cc" emits "aa" once "aa bb"
				// measures 30; with limit 30, the equal case emits "aa bb" and leaves "cc" for the
				// last pass.
				if (currentTextWidth > maxLineWidth) {
					lines.addElement(strText.substring(0, oldSpaceIndex).trim());
					strText = strText.substring(oldSpaceIndex).trim();
					strSpaceIndex = 0;
				} else if (currentTextWidth == maxLineWidth) {
					lines.addElement(strText.substring(0, strSpaceIndex)
							.trim());
					strText = strText.substring(strSpaceIndex).trim();
					strSpaceIndex = 0;
				}
			} else {
				int currentTextWidth = 0;
				currentTextWidth = font.stringWidth(strText.trim());

				// No candidate is left, so the rest becomes one last line, split once at the
				// previous candidate if it is too wide.
				if ((currentTextWidth > maxLineWidth) && (oldSpaceIndex > 0)) {
					lines.addElement(strText.substring(0, oldSpaceIndex)
							.trim());
					strText = strText.substring(oldSpaceIndex).trim();
				}

				lines.addElement(strText.trim());
				strText = "";
				strSpaceIndex = 0;
			}
		}

		// Starts at 1 so an image created below never has zero width.
		int textWidth = 1;

		for (int loop = 0; loop < lines.size(); loop++) {
			int width = font.stringWidth((String) lines.elementAt(loop));

			if (width > textWidth) {
				textWidth = width;
			}
		}

		// Height is one font height per line; a Counter carries just these two sizes.
		int textHeight = (font.getHeight() * lines.size());
		Image image = null;

		if (onlyCounting) {
			return new Counter(textWidth, textHeight);
		} else {
			if (graphics == null) {
				// At least one pixel high, like the width, so an empty text still gives an image.
				image = Image.createImage(textWidth, Math.max(textHeight, 1));
				graphics = image.getGraphics();

				if (backgroundColor == null) {
					TextRenderer.applyColor(1,
							graphics);
				} else {
					graphics.setColor(backgroundColor[0],
							backgroundColor[1], backgroundColor[2]);
				}

				graphics.fillRect(0, 0, textWidth, textHeight);

				if (textColor == null) {
					TextRenderer.applyColor(2,
							graphics);
				} else {
					graphics.setColor(textColor[0], textColor[1],
							textColor[2]);
				}
			} else {
				// Only when drawing onto a given Graphics does centerOrRight 1 shift the whole
				// block right: limit 100, text 60 and startX 10 draw the block from x 50.
				if ((textWidth < maxLineWidth)
						&& (centerOrRight == 1)) {
					startX = startX + (maxLineWidth - textWidth);
				}
			}

			graphics.setFont(font);

			for (int loop = 0; loop < lines.size(); loop++) {
				String currLine = (String) lines.elementAt(loop);

				graphics.drawString(currLine, startX, startY
						+ (font.getHeight() * loop),
						(Graphics.TOP | Graphics.LEFT));
			}

			return image;
		}
	}

	public static void drawInvertedImage(Image image, Graphics graphics,
			int aspectMode, int dx, int dy) {
		// Pixels are read as ARGB ints and drawn back at dx, dy with alpha processing on.
		int[] pixelArray = new int[image.getWidth() * image.getHeight()];
		image.getRGB(pixelArray, 0, image.getWidth(), 0, 0, image.getWidth(),
				image.getHeight());
		// Alpha-Bits der Pixel kippen
		for (int i = 0; i < pixelArray.length; i++) {
			pixelArray[i] = pixelArray[i] ^ 0x50000000;
		}
		graphics.drawRGB(pixelArray, 0, image.getWidth(), dx, dy,
				image.getWidth(), image.getHeight(), true);
	}
}
