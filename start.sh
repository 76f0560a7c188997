#!/bin/bash
# Starts the app in Robolectric from its launcher activity and prints what each screen shows;
# on x86_64, where Robolectric's native graphics load, also saves target/screen-*.png.
cd "$(dirname "$0")"
mode=LEGACY; [ "$(uname -m)" = x86_64 ] && mode=NATIVE
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart.args=-Drobolectric.graphicsMode=$mode
