/*
 * SAX handler that picks out the text of Src, Link, Error, Id and ACU elements for an
 * UpdateParser. startElement raises the matching in-element flag on the owner, and characters
 * consumes it. The first text chunk after that tag is stored and the flag is cleared, so later
 * chunks of the same element are ignored. A raised flag stays up until character data arrives.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

final class XmlHandler extends DefaultHandler
{

  public final void startElement(String ns, String ln, String qName, Attributes atts)
  {
    // Only the capitalised and the all-lowercase spellings match; other mixes of case are ignored.
    if(qName.equals("Src") || qName.equals("src"))
    {
      UpdateParser.setInSrc(this.owner, true);
    } 
    
    else if(qName.equals("Link") || qName.equals("link"))
    {
      UpdateParser.setInLink(this.owner, true);
    } 
    
    else if(qName.equals("Error") || qName.equals("error"))
    {
        UpdateParser.setInError(this.owner, true);
    } 
    
    else if(qName.equals("Id") || qName.equals("id"))
    {
      UpdateParser.setInId(this.owner, true);
    } 
    
    else if(qName.equals("ACU") || qName.equals("acu"))
    {
      UpdateParser.setInAcu(this.owner, true);
    }

    return;
  }

  public final void characters(char buff[], int ofs, int len)
  {
      String x;
    // The flags are checked in this fixed order, so if several are up, one call serves only the
    // first. Only Src text sets the from-src marker to true; Link, Error and Id pass their text
    // through the same setText call with the marker false.
    if (UpdateParser.isInSrc(this.owner)) 
    {
        x = new String(buff, ofs, len);
        UpdateParser.setFromSrc(this.owner, true);
        UpdateParser.setText(this.owner, x);
        UpdateParser.setInSrc(this.owner, false);
    } else if (UpdateParser.isInLink(this.owner)) 
    {
        x = new String(buff, ofs, len);
        UpdateParser.setFromSrc(this.owner, false);
        UpdateParser.setText(this.owner, x);
        UpdateParser.setInLink(this.owner, false);
    } else if (UpdateParser.isInError(this.owner)) 
    {
        x = new String(buff, ofs, len);
        UpdateParser.setFromSrc(this.owner, false);
        UpdateParser.setText(this.owner, x);
        UpdateParser.setInError(this.owner, false);
    } else if (UpdateParser.isInId(this.owner)) 
    {
        x = new String(buff, ofs, len);
        UpdateParser.setFromSrc(this.owner, false);
        UpdateParser.setText(this.owner, x);
        UpdateParser.setInId(this.owner, false);
    }else if(UpdateParser.isInAcu(this.owner))
    {
        // ACU text goes straight into a static field of UpdateParser rather than through setText,
        // and it leaves the from-src marker unchanged.
        UpdateParser.acuText = new String(buff, ofs, len);
        UpdateParser.setInAcu(this.owner, false);
    }
    
  }

  XmlHandler(UpdateParser updateParser)
  {
    this.owner = updateParser;
    
  }

  private UpdateParser owner;

}
