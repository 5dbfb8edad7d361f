/*
 * Loads five PNG images from the running jar into static ImageIcon fields when the class is
 * initialized. The static block opens the jar, keeps the language-specific image folder or falls
 * back to the default folder, reads each image through getImageData, then closes the jar.
 * getImageData reads from jarFile, so it relies on the static block having opened it.
 */
import info.jdictionary.JDictionary;

import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.swing.ImageIcon;

public class ImageBank {

    /**
     * Shared by every getImageData call; each call replaces it, and the returned array is the same
     * object held here.
     */
    static byte[] buffer;
    static String path = Resources.getString("ResourcesDir")+"/"+Resources.getString("ImagesDir")+"/"+JDictionary.getLanguage()+"/";
    static JarFile jarFile;

    static ImageIcon SmartEngSerHeader;
    static ImageIcon SmartSerEngHeader;
    static ImageIcon SmartAboutHeader;
    static ImageIcon SmartHelpHeader;
    static ImageIcon SmartAboutText;

    static
    {
        try {
            jarFile = new JarFile(MySelf.getPath());
        } catch (IOException ex) {
        }
        // The language folder is used only if the jar has an entry for it and that entry is a
        // directory.
        if (jarFile.getEntry(path) == null || !jarFile.getEntry(path).isDirectory())
            path=Resources.getString("ResourcesDir")+"/"+Resources.getString("ImagesDir")+"/default/";
        SmartEngSerHeader = new ImageIcon(getImageData("SmartEngSer.png"));
        SmartSerEngHeader = new ImageIcon(getImageData("SmartSerEng.png"));
        SmartAboutHeader  = new ImageIcon(getImageData("SmartEngSerAbout.png"));
        SmartHelpHeader  = new ImageIcon(getImageData("SmartEngSerHelp.png"));
        SmartAboutText  = new ImageIcon(getImageData("SmartEngSerAboutText.png"));
        try {
            jarFile.close();
        } catch (IOException ex) {
        }
    }

    static byte[] getImageData(String name)
    {
        ZipEntry entry = null;
        InputStream fin;
        int i=0; // offset into buffer
        int amount=0; // amount read
        int length=0; // bytes still to read
        try {
            entry = jarFile.getEntry(path+name);
            // An absent entry gives an empty image, not the one read before it.
            buffer = new byte[0];
            if (entry != null)
            {
                length = (int)entry.getSize();
                buffer = new byte[length];
                fin = jarFile.getInputStream(entry);
                amount = 0;
                // length is reused as the count still to read and i as the write offset: for a
                // 100-byte entry where the first read returns 60, the next read asks for 40 bytes
                // at offset 60, and a return of 40 ends the loop.
                while (amount<length)
                {
                    length = length-amount;
                    i = i+amount;
                    amount = fin.read(buffer, i, length);
                    if (amount==-1)
                    {
                        System.err.println("ImageBank: Wrong thing happened when I attempted to load the icon: "+entry.getName());
                        break;
                    }
                }
            }
        } catch (IOException ex) {
            return null;
        }
        return buffer;
    }
}
