/*
 * Reads a raw resource's whole text into one string through a BufferedReader, closing the reader
 * in the finally block even when reading fails and null is returned.
 */
package sysanor.apps.solarsystemold;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RawResourceReader {

 /**
  * Returns the whole text of a raw resource, each line followed by a line break. Returns null on
  * IOException.
  */
 public static String readTextFileFromRawResource(final Context context, final int resourceId)
 {
  final InputStream inputStream = context.getResources().openRawResource(resourceId);
  final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
  final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
  String nextLine;
  final StringBuilder body = new StringBuilder();
  try
  {
   while ((nextLine = bufferedReader.readLine()) != null)
   {
    body.append(nextLine);
    // readLine drops each line end, so a '\n' is put back after every line, the last one included.
    body.append('\n');
   }
  }
  catch (IOException e)
  {
   return null;
  }
  finally
  {
   try
   {
    bufferedReader.close();
   }
   catch (IOException e)
   {
   }
  }

  return body.toString();
 }
}
