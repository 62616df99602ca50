package com.fenmemex.dmnet;

public interface MultiCrc16 {
}
