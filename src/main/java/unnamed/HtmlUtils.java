package unnamed;

import java.util.Vector;

/**
 * Static helpers that turn HTML snippets into plain text. The private constructor keeps the class
 * from being instantiated.
 */
public final class HtmlUtils
{
  private HtmlUtils()
  {
  }

  /**
   * Description: This function split a string into elements in the order of occurrence of the delimiter.
   * For ex: inp : abcjdldfjdabcdldkfjkabc <br>
   * And delimiter is : d. This function will return string array {abcj, l, fj, abc, l, kfjkabc}
   *
   * @param inp
   *            the string to split.
   * @param delim
   *            the delimiter. Delimiter can be of one or many chars.
   * @return an array of substrings of given string.
   */
  private static String[] split(String inp, String delim)
  {
    Vector v = new Vector();
    // Each pass cuts the text up to and including the first delimiter, so matches never overlap.
    // For example, "a  b" split on " " gives {"a", "", "b"}.
    for(int j = inp.indexOf(delim); j >= 0; j = inp.indexOf(delim))
    {
      v.addElement(inp.substring(0, j));
      inp = inp.substring(j + delim.length());
    }

    // The remainder is always added after the loop, so the array is never empty. "" gives {""},
    // and a trailing delimiter gives a trailing "".
    v.addElement(inp);
    String[] array = new String[v.size()];
    if(v.size() > 0)
    {
      for(int i = 0; i < v.size(); i++)
      {
        array[i] = (String)v.elementAt(i);
      }
      return array;
    }
    else
    {
      return array;
    }
  }

  /**
   * Description: The function called to replace the TO_REPLACE string by REPLACE_WITH
   * string in the inp_string.
   *
   * @param inp_string
   *            the string to operate on
   * @param TO_REPLACE
   *            The string to be replaced.
   * @param REPLACE_WITH
   *            the string to be put in place of TO_REPLACE.
   * @return the new string after replacement.
   */
  private static String replace(String inp_string, String TO_REPLACE, String REPLACE_WITH)
  {
    // A null input or a null target returns the input unchanged.
    if(inp_string == null)
    {
      return inp_string;
    }

    if(TO_REPLACE == null)
    {
      return inp_string;
    }

    // A null replacement deletes every match.
    if(REPLACE_WITH == null)
    {
      REPLACE_WITH = "";
    }

    int start = inp_string.indexOf(TO_REPLACE);
    if(start != -1)
    {
      // The search resumes just after the inserted text, so replacement text is never rescanned.
      // For example, replacing "a" with "aa" in "aa" gives "aaaa" and stops.
      for(; start != -1; start = inp_string.indexOf(TO_REPLACE, start + REPLACE_WITH.length()))
      {
        inp_string = inp_string.substring(0, start) + REPLACE_WITH + inp_string.substring(start + TO_REPLACE.length());
      }
    }
    return inp_string;
  }
  
  // href target of the link found by the last call to stripHtml
  public static String lastLink = "";
  /**
   * Description: The function is called to strip the html tags
   * from the given html data. like <a href="xyz">abc</a> will result next
   * to abc. Also the supported predefined entities contained in html text are converted
   * into corresponding texts.
   *
   * @param inp_string
   *            the html to operate on.
   * @return the stripped string
   */
  public static String stripHtml(String inp_string)
  {
    try
    {
      int i = inp_string.indexOf("<");
      // Text with no '<' is only entity-decoded. Unlike the tag path, it is not trimmed.
      if(i == -1)
      {
        inp_string = decodeEntities(inp_string);
        return inp_string;
      }
      else
      {
        String outp_string = "";
        String tag_string = "";
        String temp_string = inp_string;
        i = inp_string.indexOf("<", 0);
        
        if (i == -1)
        {
          return inp_string;
        }
        System.out.println("sub------00---->>>" + temp_string);

        // Only these exact, attribute-free tags are removed here. Tags with attributes, such as
        // "<b class=x>", fall to the character scan below. </p> and <br> become CRLF so line
        // breaks survive.
        temp_string = replace(temp_string, "<i>", "");
        temp_string = replace(temp_string, "</i>", "");
        temp_string = replace(temp_string, "</p>", "\r\n");
        temp_string = replace(temp_string, "<br/>", "\r\n");
        temp_string = replace(temp_string, "<br>", "\r\n");
        temp_string = replace(temp_string, "<b>", "");
        temp_string = replace(temp_string, "</b>", "");
        temp_string = replace(temp_string, "<a>", "");
        temp_string = replace(temp_string, "</a>", "");
        temp_string = replace(temp_string, "<u>", "");
        temp_string = replace(temp_string, "</u>", "");
        temp_string = replace(temp_string, "<em>", "");
        temp_string = replace(temp_string, "</em>", "");
        // Dropping the CDATA markers keeps the content as text. Otherwise the '<' of the opening
        // marker would hide everything up to the next '>'.
        temp_string = replace(temp_string, "<![CDATA[", "");
        temp_string = replace(temp_string, "]]>", "");
        temp_string = replace(temp_string, "<span>", "");
        temp_string = replace(temp_string, "</span>", "");
        temp_string = replace(temp_string, "<strong>", "");
        temp_string = replace(temp_string, "</strong>", "");
       
        boolean outsideTag = true;
        // Characters from a '<' up to the next '>' go to tag_string. The '>' itself falls into
        // outp_string and is removed further down.
        for(int j = 0; j < temp_string.length(); j++)
        {
           if(temp_string.charAt(j) == '<')
             outsideTag = false;
           else if(temp_string.charAt(j) == '>')
             outsideTag = true;

           if(outsideTag)
             outp_string += temp_string.charAt(j);
           else
              tag_string += temp_string.charAt(j);
         }
           
           if(!tag_string.trim().equals(""))
           {
             // Only the second space-separated token of all hidden tag text is examined, so href
             // must be the first attribute of the first remaining tag. For example, `<a
             // href="xyz">abc` gives tag_string `<a href="xyz"`, so the tokens are {"<a",
             // `href="xyz"`}, which yields xyz.
             String[] tokens = split(tag_string, " ");
             if(tokens.length > 1)
             {
               System.out.println("inside data------>>>>"+tokens[1]);
               String[] hrefParts = split(tokens[1], "href=");
               if(hrefParts.length > 1)
               {
                 System.out.println("inside data--11---->>>>"+hrefParts[1]);
                 String link = replace(hrefParts[1] ,"\"", "");
                 System.out.println("inside data--22---->>>>"+link);
                 // This is set only when an href is found. Otherwise lastLink keeps the value from
                 // an earlier call.
                 lastLink = link;
               }
             }
           }
         
           // This removes the '>' left by each tag, and any literal '>' in the text too. Entities
           // are decoded only after this step, so a decoded '<' or '>' survives.
           outp_string= replace(outp_string, ">", "");
           outp_string = outp_string.trim();
           outp_string = decodeEntities(outp_string);
           
           return outp_string;
      }
    }
    catch(Exception e)
    {
      System.out.println("Error while removing HTML: " + e.toString());
    }
    
    // This is reached only after an exception, for example from a null input. inp_string is not
    // reassigned on the tag path, so the original input is returned.
    return inp_string;
  }

  /**
   * Description: This is used to decode the predefined entities contained in html.
   *
   * @param inp_string
   *            the string to decode.
   * @return the decoded string
   */
  private static String decodeEntities(String inp_string)
  {
    // &amp; is decoded after &lt;, &gt; and &nbsp;, so "&amp;lt;" ends as the text "&lt;" rather
    // than "<".
    inp_string = replace(inp_string, "&lt;", "<");
    inp_string = replace(inp_string, "&gt;", ">");
    inp_string = replace(inp_string, "&nbsp;", " ");
    inp_string = replace(inp_string, "&amp;", "&");
    // These are octal escapes for U+00E4 and U+00F6.
    inp_string = replace(inp_string, "&auml;", "\344");
    inp_string = replace(inp_string, "&ouml;", "\366");
    // &quot; and the lquot and rquot forms all become an apostrophe, not a double quote.
    inp_string = replace(inp_string, "&quot;", "\'");
    inp_string = replace(inp_string, "&lquot;", "\'");
    inp_string = replace(inp_string, "&rquot;", "\'");
    inp_string = replace(inp_string, "&ldquo;", "\u201c");
    inp_string = replace(inp_string, "&rdquo;", "\u201d");
    inp_string = replace(inp_string, "&lsquo;", "\u2018");
    inp_string = replace(inp_string, "&rsquo;", "\u2019");
    inp_string = replace(inp_string, "&ndash;", "\u2013");
    inp_string = replace(inp_string, "&mdash;", "\u2014");
    inp_string = replace(inp_string, "&OElig;", "\u0152");
    inp_string = replace(inp_string, "&oelig;", "\u0153");
    inp_string = replace(inp_string, "&Scaron;", "\u0160");
    inp_string = replace(inp_string, "&scaron;", "\u0161");
    inp_string = replace(inp_string, "&Yuml;", "\u0178");
    inp_string = replace(inp_string, "&fnof;", "\u0192");
    inp_string = replace(inp_string, "&circ;", "\u02c6");
    inp_string = replace(inp_string, "&tilde;", "~");
    inp_string = replace(inp_string, "&#39;", "'");
    inp_string = replace(inp_string, "&#xd;", "\r");
    return inp_string;
  }
}
