package com.zenrero.doclayer;

import com.welveza.general.CGUtil;
import com.welveza.log.CVL;

import java.io.File;
import java.io.FileFilter;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.jar.JarFile;

/**
 * Builds a static map from simple class name to full class name. The lab build scans a classes
 * directory, other builds read jars/cvENM.jar. The map is shared by all instances, and a later
 * duplicate simple name replaces the earlier one.
 */
public class ClassList implements FileFilter
{
  private static Hashtable classList = new Hashtable(500);
  private static int prefixIndex;
  private static char nameSeperator;

  public ClassList()
  {
    if (CGUtil.runningInLab())
    {
      // the classes folder of this class (tests put their own com/zenrero folder first on the path)
      URL url = ClassList.class.getProtectionDomain().getCodeSource().getLocation();

      if (url == null)
      {
        CVL.info("Failed to find path to com.zenrero");
        return;
      }
      File root = new File(url.getPath(), "com/zenrero");
      // Expect lab code to always be in a 'classes' dir
      String prefixName = "/classes/com/zenrero";
      prefixName = prefixName.replace('/', File.separatorChar);
      prefixIndex = root.getPath().indexOf(prefixName);
      // This skips past "/classes/" so names start at "com". For example, with root
      // "/w/classes/com/zenrero", indexOf gives 2, and 2 + 9 = 11.
      prefixIndex = prefixIndex + "/classes/".length();
      nameSeperator = File.separatorChar;
      listAllClasses(root);
    }
    else
    {
      JarFile jar = null;
      try
      {
        // Jar entry names always use '/'. prefixIndex is left at 0 here, so names are used from
        // their start.
        nameSeperator = '/';
        // This path is resolved against the working directory.
        jar = new JarFile("jars/cvENM.jar");
        for (Enumeration e = jar.entries(); e.hasMoreElements();)
        {
          String entry = e.nextElement().toString();
          if (entry.endsWith(".class"))
          {
            addClassEntry(entry);
          }
        }
      } catch (Exception e)
      {
        CVL.error("ClassList", e);
        return;
      } finally
      {
        if (jar != null)
        {
          try
          {
            jar.close();
          } catch (Exception ignored)
          {
          }
        }
      }
    }
  }

  private void addClassEntry(String className)
  {
    // 6 is the length of ".class". "com/zenrero/doclayer/ClassList.class" becomes
    // "com.zenrero.doclayer.ClassList" under the key "ClassList".
    int len = className.length() - 6; // remove the ".class" appendix & rel
                                      // path
    className = className.substring(prefixIndex, len);
    className = className.replace(nameSeperator, '.'); // convert file sep to
                                                       // dot
    int index = className.lastIndexOf('.');
    String key = className.substring(index + 1);
    if (classList.containsKey(key))
    {
    }
    classList.put(key, className); // store the "definition"
  }

  // Recursively adds all class files found under root.
  private void listAllClasses(File root)
  {
    File[] files = root.listFiles(this);

    for (int i = 0; i < files.length; i++)
    {
      File file = files[i];
      // check for files not directories.
      if (file.isDirectory())
      {
        listAllClasses(file);
      }
      else
      {
        addClassEntry(file.getPath());
      }
    }
  }

  /**
   * Method used to find the full class name given a class name only.
   */
  public static String getFullClassName(String key)
  {
    return (String) classList.get(key);
  }

  public boolean accept(File file)
  {
    // Directories are accepted so listAllClasses can descend into them.
    return (file.isDirectory() || file.getName().endsWith(".class"));
  }

  // Testing
  public static void main(String[] args)
  {
    new ClassList();
  }
}
