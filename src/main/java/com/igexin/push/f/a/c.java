/*
 * Fetches a response body over HTTP for the object held in field a, sending a GET to the URL in
 * its e_3 when its f_3 is null and a form-encoded POST of f_3 otherwise. a_() drives the work with
 * up to three attempts, each calling one of the two a(...) overloads. Each overload opens its
 * connection into the shared field b, reads the whole stream into memory and returns null on any
 * exception. On success the bytes go to a.a(...) and a is passed on through
 * com.igexin.a.a.b.c.c(); after three failures an exception is thrown. g() disconnects and clears
 * b after every request, and f() calls it too.
 */
package com.igexin.push.f.a;

import com.igexin.a.a.d.d;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

public class c extends d
{
  private HttpURLConnection b;
  public b_2 a;

  public c(b_2 a)
  {
    super(0);
    this.a = a;
  }

  /**
   * Reads the whole response in 1024-byte chunks and returns null for any exception, including an
   * HTTP error status that makes getInputStream throw.
   */
  private byte[] a(String url)
  {
    ByteArrayOutputStream output = null;
    InputStream input = null;
    try
    {
      this.b = ((HttpURLConnection)new URL(url).openConnection());
      input = this.b.getInputStream();
      output = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int count;
      while ((count = input.read(buffer)) != -1)
        output.write(buffer, 0, count);
      return output.toByteArray();
    }
    catch (Exception e)
    {
      return null;
    }
    finally
    {
      if (input != null)
        try
        {
          input.close();
        }
        catch (Exception e)
        {
        }
      if (output != null)
        try
        {
          output.close();
        }
        catch (Exception e)
        {
        }
      // The finally block runs on success and failure alike, so the connection is released before
      // the method returns.
      g();
    }
  }

  private byte[] a(String url, byte[] body)
  {
    ByteArrayOutputStream output = null;
    InputStream input = null;
    DataOutputStream request = null;
    try
    {
      this.b = ((HttpURLConnection)new URL(url).openConnection());
      this.b.setDoInput(true);
      this.b.setDoOutput(true);
      this.b.setRequestMethod("POST");
      this.b.setUseCaches(false);
      // A redirect response is read as the result instead of being followed to the new location.
      this.b.setInstanceFollowRedirects(false);
      this.b.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      this.b.connect();
      request = new DataOutputStream(this.b.getOutputStream());
      // A null body throws here, and the catch turns that into a null result.
      request.write(body, 0, body.length);
      request.flush();
      input = this.b.getInputStream();
      output = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int count;
      while ((count = input.read(buffer)) != -1)
        output.write(buffer, 0, count);
      return output.toByteArray();
    }
    catch (Exception e)
    {
      return null;
    }
    finally
    {
      if (request != null)
        try
        {
          request.close();
        }
        catch (Exception e)
        {
        }
      if (input != null)
        try
        {
          input.close();
        }
        catch (Exception e)
        {
        }
      if (output != null)
        try
        {
          output.close();
        }
        catch (Exception e)
        {
        }
      g();
    }
  }

  private void g()
  {
    if (this.b != null)
    {
      try
      {
        this.b.disconnect();
        this.b = null;
      }
      catch (Exception e)
      {
      }
    }
  }

  @Override
  public final void a_() throws UnsupportedEncodingException, JSONException
  {
    super.a_();
    android.os.Process.setThreadPriority(10);
    // Without a target or a URL nothing is fetched and no exception is thrown.
    if ((this.a == null) || (this.a.e_3 == null))
      return;
    for (int i = 0; i < 3; i++)
    {
      byte[] response;
      if (this.a.f_3 == null)
        response = a(this.a.e_3);
      else
        response = a(this.a.e_3, this.a.f_3);
      if (response != null)
      {
        this.a.a(response);
        com.igexin.a.a.b.c.c().a(this.a);
        com.igexin.a.a.b.c.c().d();
        return;
      }
      // Only the third failed attempt (i == 2) throws, with a message ending "try times = 3";
      // attempts 0 and 1 retry at once with no delay.
      if (i == 2)
        throw sneakyThrow(new Exception("http request exception, try times = " + (i + 1)));
    }
  }

  @Override
  public final int b()
  {
    return -2147483638;
  }

  @Override
  public void d()
  {
    this.n = true;
  }

  @Override
  protected void e()
  {
  }

  @Override
  public void f()
  {
    super.f();
    g();
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
