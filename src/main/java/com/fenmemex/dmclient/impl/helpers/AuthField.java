/*
 * Reads one line of standard input as a password while an AuthMask thread runs, and stops that
 * thread once reading ends.
 */
package com.fenmemex.dmclient.impl.helpers;

import java.io.IOException;

public class AuthField {
	
	/*
	 * Implementation of password masking in a command-line application.
	 */
    public String getPassword(String inPrompt) throws IOException{
        StringBuffer password = new StringBuffer();

        AuthMask maskingthread = new AuthMask(inPrompt);
        maskingthread.start();

        while (true) {
            int c = System.in.read();
            if(c==-1)
            	break;
            // After a carriage return, one more character is read and dropped, which consumes the
            // line feed of a CRLF ending.
            if(c=='\r')
            {
               System.in.read();
               break;
            }
            else if(c=='\n')
            	break;
            else
            	password.append((char)c);
         }
        maskingthread.stopMasking();
        return password.toString();
    }
}
