package com.fenmemex.dmclient.impl.helpers;

import java.io.IOException;

import solsario.adm.dimensions.exception.AuthPointInfoFailedException;
import solsario.adm.dimensions.exception.AuthPointInfoRequiredException;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.system.AuthPointInfo;
import solsario.adm.dimensions.system.PasswordAuthPointInfo;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;

/**
 * This class handles authentication during command.
 * 
 * 
 */
public class AdmCmdRunner
{
  /**
   * This must be used to execute commands so that the need for authentication can be handled and retried.
   * 
   */
  public static Object executeCommand(Cmd cmd) throws AdmObjectException, AttrException, DimBaseException,
      AdmException
  {
    Object status = null;
    boolean isOk = false;
    // Runs the command repeatedly until it succeeds. Each authentication exception prompts for a
    // password and retries. The loop ends on success, on an empty entry, or on any other
    // exception.
    while (!isOk)
    {
      try
      {
        status = cmd.execute();
        isOk = true; // exit loop
      }
      catch (AuthPointInfoRequiredException apirEx)
      {
        // set the authorization
        AuthPointInfo auth = getAuthentication();
        cmd.setAttrValue("-CmdArguments.auth_point_info", auth);
        // A null auth means the prompt was left empty or could not be read, so the original
        // exception is rethrown to stop retrying.
        if (auth == null)
        {
          throw apirEx;
        }
      }
      catch (AuthPointInfoFailedException apifEx)
      {
        // Notify the user that their password is incorrect
        System.out.println("Authentication failed.  Try again or press Return to fail.");

        // set the authorization
        AuthPointInfo auth = getAuthentication();
        cmd.setAttrValue("-CmdArguments.auth_point_info", auth);
        if (auth == null)
        {
          throw apifEx;
        }
      }
    }
    return status;
  }

  private static AuthPointInfo getAuthentication()
  {
    AuthField passfield = new AuthField();
    String password = null;
    try
    {
      password = passfield.getPassword("Enter authentication password: ");
    }
    catch (IOException ioe)
    {
      ioe.printStackTrace();
    }
    // Entering nothing is how the user gives up. An IOException above also reaches this check with
    // a null password.
    if (password == null || password.length() == 0)
    {
      // for whatever reason, the authentication couldn't be created
      return null;
    }
    PasswordAuthPointInfo authObj = new PasswordAuthPointInfo();
    authObj.setPassword(password);
    return authObj;
  }
}
