#!/bin/sh
# Unpacks the AARs into target/classes and makes R and target/resources.ap_ with Debian's aapt.
set -e
T=target
mkdir -p $T/generated-sources/r $T/classes
(cd $T/apklib && rm -rf src res && jar xf *.apklib)
# the apklib's tab indicators do not compile against SDK 35, and the app uses none of them
rm -f $T/apklib/src/com/viewpagerindicator/IcsLinearLayout.java $T/apklib/src/com/viewpagerindicator/IconPageIndicator.java $T/apklib/src/com/viewpagerindicator/TabPageIndicator.java
extra="com.seltefen.base:com.viewpagerindicator:com.yongchun.library"; sflags="-S stubs/libs/res -S $T/apklib/res"
for a in $T/aar/*.aar; do
  n=$(basename $a .aar); rm -rf $T/aar/$n; mkdir -p $T/aar/$n; (cd $T/aar/$n && jar xf ../../aar/$n.aar)
  (cd $T/classes && jar xf ../aar/$n/classes.jar)
  if [ -d $T/aar/$n/res ]; then sflags="$sflags -S $T/aar/$n/res"; fi
  if [ -s $T/aar/$n/R.txt ]; then p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml); extra="$extra:$p"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $sflags \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$extra"
