package com.i.iconpakagereader.model;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

public class AppEntry
{
   String packageName;

   Drawable icon;

   CharSequence label;

   AppEntry()
   {

   }

   /**
    * Loads the icon and label through the package manager here, so each entry does this work once
    * when it is built.
    */
   AppEntry(ResolveInfo ri, PackageManager pm)
   {
      packageName = ri.activityInfo.packageName;

      icon = ri.loadIcon(pm);

      label = ri.loadLabel(pm);
   }

   public AppEntry(String label, Drawable icon, String packageName)
   {
      this.label = label;
      this.icon = icon;
      this.packageName = packageName;
   }

   public String getPackageName()
   {
      return packageName;
   }

   public CharSequence getLabel()
   {
      return label;
   }

   public Drawable getIcon()
   {
      return icon;
   }

}
