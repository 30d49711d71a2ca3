/*
 * Parses a raw Android resource of semicolon-separated orbit samples into an Orbit's preallocated
 * points, turning each line's radius and two angles into a 3D position.
 */
package sysanor.apps.solarsystemold;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class InfoReader {


 /**
  * The parsed data ends up in neworbit.orbitPoints; a failed read returns null, and any points
  * parsed before the failure stay in place.
  */
 public static String readTextFileFromRawResource(final Context context, final int resourceId, Orbit neworbit, boolean ismoon, float orbitmoonfactor)
 {
  final InputStream inputStream = context.getResources().openRawResource(resourceId);
  final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
  final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
  String nextLine;
  final StringBuilder body = new StringBuilder();
  int index = 0;
  try
  {
   while ((nextLine = bufferedReader.readLine()) != null)
   {
    // Fields are radius, velocity, longitude and latitude in degrees; a short line or a
    // non-numeric field throws unchecked exceptions that are not caught here.
    String[] tempStr = nextLine.split(";"); 
    // index is never checked against the array length, so the resource may hold at most
    // orbitPoints.length lines.
    neworbit.orbitPoints[index] = new OrbitPoint();
    neworbit.orbitPoints[index].radious = (Float.parseFloat(tempStr[0])*orbitmoonfactor);
    neworbit.orbitPoints[index].velocity = Float.parseFloat(tempStr[1]);
    neworbit.orbitPoints[index].lon = Float.parseFloat(tempStr[2]);
    neworbit.orbitPoints[index].lat = Float.parseFloat(tempStr[3]);
    // Example: radius 2, lon 0, lat 30 gives x = 2, y = 1, z = 0.
    neworbit.orbitPoints[index].position[0] = (float) (neworbit.orbitPoints[index].radious * Math.cos(Math.toRadians(neworbit.orbitPoints[index].lon)));
    neworbit.orbitPoints[index].position[1] = (float) (neworbit.orbitPoints[index].radious * Math.sin(Math.toRadians(neworbit.orbitPoints[index].lat)));
    neworbit.orbitPoints[index].position[2] = (float) -(neworbit.orbitPoints[index].radious * Math.sin(Math.toRadians(neworbit.orbitPoints[index].lon)));
        
    index++;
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
