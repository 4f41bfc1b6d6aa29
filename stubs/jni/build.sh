#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin): the native engine stand-in, the packaged manifest and
# the classes of the two aar files that Robolectric needs. Arguments: the JDK home, the native folder.
set -euo pipefail
jdk=$1 out=$2
mkdir -p "$out"
cc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$out/libmotox.so" stubs/jni/engine.c
echo > "$out/empty.c"
cc -shared -fPIC -o "$out/liblua.so" "$out/empty.c"
cp "$out/liblua.so" "$out/libeasy.so"
aapt package -f -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
for aar in monitor espresso-idling-resource; do
	unzip -p "target/aar/$aar.aar" classes.jar > "target/aar/$aar.jar"
done
