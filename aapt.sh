set -e
# Makes R (app package, every AAR package, com.eldarel.gallery) and target/resources.ap_ with Debian aapt.
T=target; mkdir -p $T/generated-sources/r $T/classes
S=""; P=""
for a in $T/aar/*.aar; do d=${a%.aar}; mkdir -p $d; (cd $d && unzip -qo ../$(basename $a))
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*')
  if [ -d $d/res ]; then S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages ${P#:}:com.eldarel.gallery -F $T/resources.ap_
