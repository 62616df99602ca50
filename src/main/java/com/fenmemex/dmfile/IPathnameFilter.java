package com.fenmemex.dmfile;

public interface IPathnameFilter {
}
