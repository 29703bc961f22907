package com.i.iconpakagereader.util;

import com.i.iconpakagereader.model.AppEntry;

import java.text.Collator;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils
{
   /**
    * Sorts by label with the default-locale Collator, so the order follows locale rules rather
    * than raw character codes.
    */
   public final static Comparator<AppEntry> APP_ENTRY_COMPARATOR = new Comparator<AppEntry>()
   {
      private final Collator collator = Collator.getInstance();

      @Override
      public int compare(AppEntry a, AppEntry b)
      {
         return compareLabels(a, b);
      }

      public int compareLabels(AppEntry a, AppEntry b)
      {
         return collator.compare(a.getLabel().toString(), b.getLabel().toString());
      }
   };

   public final static Comparator<String> STRING_COMPARATOR = new Comparator<String>()
   {
      private final Collator collator = Collator.getInstance();

      @Override
      public int compare(String a, String b)
      {
         return compareStrings(a, b);
      }

      public int compareStrings(String a, String b)
      {
         return collator.compare(a,b);
      }
   };

   // Replaces underscores with spaces and upper-cases the first letter of each word
   public static String capitalizeWords(String source)
   {
      String noSeparators = source.replaceAll("_", " ");
      // Underscores are already spaces, so each underscore-separated part starts a word. Only a
      // leading lowercase ASCII letter is changed. For example, "icon_pack_v2" becomes "Icon Pack
      // V2".
      Matcher matcher = Pattern.compile("\\b([a-z])([\\w]*)").matcher(noSeparators);
      StringBuffer result = new StringBuffer();
      while (matcher.find())
      {
         matcher.appendReplacement(result, matcher.group(1).toUpperCase() + matcher.group(2));
      }
      matcher.appendTail(result);
      return result.toString();
   }
}
